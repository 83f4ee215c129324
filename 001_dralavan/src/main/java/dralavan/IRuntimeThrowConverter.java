package dralavan;

import java.util.function.Consumer;

@FunctionalInterface
public interface IRuntimeThrowConverter<T, E extends Throwable> {
    void accept(T t) throws E;

    // Wraps any thrown exception in a RuntimeException so the consumer can be used in streams
    static <T, E extends Throwable>
    Consumer<T> unchecked(IRuntimeThrowConverter<T, E> f) {
        return t -> {
            try {
                f.accept(t);
            } catch (Throwable e) {
                // Every exception, even an unchecked one, is wrapped and kept as the cause.
                throw new RuntimeException(e);
            }
        };
    }

}

package data;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The Tuple is generic but enforces that the values are set. This tuple is not
 * thought for modifications.
 */
public class Tuple<T> {

    private final T first;

    private final T second;

    public Tuple(T t1, T t2) {
        // Both values are required, so getOther and getTuple never yield null.
        if (t1 == null || t2 == null) {
            throw new IllegalArgumentException("Tuple values were null which shold not be null!");
        }
        this.first = t1;
        this.second = t2;
    }

    public static <T> Tuple<T> of(T t1, T t2) {
        return new Tuple<T>(t1, t2);
    }

    public T getFirst() {
        return first;
    }

    public T getSecond() {
        return second;
    }

    /**
     * The list is fixed-size: set works, but add and remove throw.
     */
    public List<T> getTuple() {
        return Arrays.asList(first, second);
    }

    /**
     * Returns first whenever the argument equals neither value; if both values are equal, passing
     * either one returns that same value.
     */
    public T getOther(T T1OrT2) {
        if (Objects.equals(T1OrT2, this.first)) {
            return this.second;
        } else {
            return this.first;
        }
    }

}

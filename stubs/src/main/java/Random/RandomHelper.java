package Random;

import java.util.List;
import java.util.Optional;

/**
 * Stand-in for an outside helper library: random values.
 */
public class RandomHelper {
    private static final java.util.Random RANDOM = new java.util.Random();

    public static java.util.Random getRandom() {
        return RANDOM;
    }

    /**
     * Both ends are inclusive.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static <E extends Enum<E>> E randomEnum(Class<E> type) {
        E[] values = type.getEnumConstants();
        return values[RANDOM.nextInt(values.length)];
    }

    /**
     * Empty for an empty list.
     */
    public static <T> Optional<RandomListEntry<T>> getRandomEntry(List<T> values) {
        if (values.isEmpty()) {
            return Optional.empty();
        }
        int index = RANDOM.nextInt(values.size());
        return Optional.of(new RandomListEntry<>(index, values.get(index)));
    }
}

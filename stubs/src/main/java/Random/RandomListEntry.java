package Random;

/**
 * Stand-in for an outside helper library: a list entry together with its index.
 */
public class RandomListEntry<T> {
    private final int index;
    private final T entry;

    public RandomListEntry(int index, T entry) {
        this.index = index;
        this.entry = entry;
    }

    public int getIndex() {
        return index;
    }

    public T getEntry() {
        return entry;
    }
}

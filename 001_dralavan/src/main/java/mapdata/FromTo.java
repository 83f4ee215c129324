package mapdata;

import Random.RandomHelper;

/**
 * An inclusive range of whole numbers.
 */
public class FromTo {
    private final int from;
    private final int to;

    public FromTo(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /**
     * A random number from from to to, both ends included.
     */
    public int randomInRage() {
        return RandomHelper.randomInt(from, to);
    }
}

package Arrays;

import java.lang.reflect.Array;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Stand-in for an outside helper library: array helpers.
 */
public class ArrayHelper {

    public static <T> boolean hasValues(T[] values) {
        return values != null && values.length > 0;
    }

    @SafeVarargs
    public static <T> T[] toArray(T... values) {
        return values;
    }

    /**
     * A new array without any element equal to toRemove.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] remove(T[] values, T toRemove) {
        return Stream.of(values).filter(value -> !Objects.equals(value, toRemove))
                .toArray(size -> (T[]) Array.newInstance(values.getClass().getComponentType(), size));
    }

    /**
     * Turns a rectangular 2D array clockwise by 90 degrees.
     */
    public static <T> T[][] rotate(T[][] values, Class<T> type) {
        return rotate(values, type, 1);
    }

    @SuppressWarnings("unchecked")
    public static <T> T[][] rotate(T[][] values, Class<T> type, int times) {
        T[][] result = values;
        for (int turn = 0; turn < times; turn++) {
            int rows = result.length;
            int columns = rows == 0 ? 0 : result[0].length;
            T[][] turned = (T[][]) Array.newInstance(type, columns, rows);
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    turned[column][rows - 1 - row] = result[row][column];
                }
            }
            result = turned;
        }
        return result;
    }
}

package Objects;

/**
 * Stand-in for an outside helper library: null helpers.
 */
public class NullHelper {

    public static <T> T coalesce(T first, T second) {
        return first != null ? first : second;
    }
}

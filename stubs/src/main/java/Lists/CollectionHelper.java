package Lists;

import java.util.Collection;

/**
 * Stand-in for an outside helper library: collection helpers.
 */
public class CollectionHelper {

    public static boolean hasValue(Collection<?> values) {
        return values != null && !values.isEmpty();
    }
}

/*
 * Adds an element to a set, doing nothing if either is null.
 */
package utils;

import java.util.Set;

public class CollectionHandler
{
    public static <T> void addIfNotNull(Set<T> s, T t)
    {
        if(t != null && s != null)
        {
            s.add(t);
        }
    }

}

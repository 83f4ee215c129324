/*
 * Checks that Tuple.getOther returns the partner of either value and falls back to the first value
 * for a value not in the tuple, and that Tuple.of rejects null.
 */
package data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TupleTest {

    @Test
    void getOtherGivesTheOtherValueAndFirstForAStranger() {
        Tuple<String> tuple = Tuple.of("one", "two");
        assertEquals("two", tuple.getOther("one"));
        assertEquals("one", tuple.getOther("two"));
        assertEquals("one", tuple.getOther("three"));
    }

    @Test
    void valuesMustNotBeNull() {
        assertThrows(IllegalArgumentException.class, () -> Tuple.of("one", null));
    }
}

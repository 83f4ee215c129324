/*
 * Checked exception that a map rule throws when a map breaks it.
 */
package dralavan;

public class MapRuleViolatedException extends Exception {

    public MapRuleViolatedException(String message) {
        super(message);
    }

    public MapRuleViolatedException(Exception cause) {
        super(cause);
    }
}

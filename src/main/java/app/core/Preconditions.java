/*
 * Rejects null or empty strings with IllegalArgumentException and otherwise returns the value, so
 * checks can be written inline.
 */
package app.core;

public class Preconditions {

    public static String requireNonEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException();
        }

        return value;
    }
}

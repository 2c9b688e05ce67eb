/*
 * Static argument checks that throw on bad input and otherwise return the argument, so a check can
 * wrap an assignment.
 */
package com.cydanix.commons.utils;

public class CommonsPreconditions {

    private CommonsPreconditions() {
    }

    /**
     * Null and empty both throw IllegalArgumentException with no message; whitespace-only strings
     * pass.
     */
    public static String checkNotEmpty(String reference) {
        if (null == reference || reference.isEmpty()) {
            throw new IllegalArgumentException();
        }
        return reference;
    }

    /**
     * Throws NullPointerException for null; otherwise returns the same reference.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}

/*
 * Static checks that return the value they check, so a call can wrap an assignment. checkNotNull
 * throws NullPointerException on null.
 */
package com.cydanix.discussions.shared;

import java.util.Objects;

public class DisPreconditions {

    private DisPreconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * Null and empty strings both throw IllegalStateException, each with its own message, while
     * whitespace-only text such as " " passes.
     */
    public static String checkNotEmpty(String reference) {
        if (reference == null) {
            throw new IllegalStateException("Reference is null");
        }

        if (reference.isEmpty()) {
            throw new IllegalStateException("Reference is empty");
        }

        return reference;
    }
}

package com.cydanix.commons.utils;

public class CommonsPreconditions {

    private CommonsPreconditions() {
    }

    /**
     * Throws IllegalArgumentException, with no message, for null or "". A blank string such as " "
     * passes. The same reference is returned so the check can be used inline.
     */
    public static String checkNotEmpty(String str) {
        if (null == str || str.isEmpty()) {
            throw new IllegalArgumentException();
        }
        return str;
    }

    /**
     * Throws NullPointerException for null; otherwise returns the same reference.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}

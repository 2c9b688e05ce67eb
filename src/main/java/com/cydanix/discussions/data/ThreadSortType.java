/*
 * Thread sort orders, each tied to a fixed string value. fromValue maps a string back to its
 * constant.
 */
package com.cydanix.discussions.data;

public enum ThreadSortType {

    HOT("trending"),
    NEW("creation_date");

    private String value;

    ThreadSortType(String value) {
        this.value = value;
    }

    public static ThreadSortType fromValue(String value) {
        for (ThreadSortType type : values()) {
            // The comparison runs on the constant's value, so a null argument matches nothing and
            // falls through to HOT, as does any unknown string.
            if (type.getValue()
                    .equals(value)) {
                return type;
            }
        }
        return HOT;
    }

    public String getValue() {
        return value;
    }
}

package optin;

public enum OptInStatus {
    USER_OPT_IN("optIn"),
    USER_OPT_OUT("optOut"),
    NO_RESPONSE("noResponse");

    private final String value;

    OptInStatus(String value) {
        this.value = value;
    }

    /**
     * Returns a opt in status based on the given string.
     *
     * @param value the opt in status as a String like "optIn", "optOut" or "noResponse".
     * @return OptInStatus related to the given param.
     */
    public static OptInStatus fromValue(String value) {
        // The match ignores case, so "OPTIN" gives USER_OPT_IN; null throws NullPointerException,
        // unknown text IllegalArgumentException.
        for (OptInStatus status : values()) {
            if (value.equalsIgnoreCase(status.value)) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown OptInStatus");
    }

    public String getValue() {
        return value;
    }
}

// Stand-in for the Facebook SDK's FacebookSdk (the SDK can't be had here): keeps the switch for
// automatic app-event logging that the consent answer turns on or off.
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean autoLogAppEventsEnabled;

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }
}

package com.midelin.app.shared;

import android.content.Context;

import app.network.ConnectivityChecker;

/**
 * Tells whether the device has a connected network, as {@link ConnectivityChecker} does.
 */
public class ConnectionManager extends ConnectivityChecker {

    public ConnectionManager(Context context) {
        super(context);
    }

    public boolean isConnected() {
        return isOnline();
    }
}

// Stand-in for the Quantcast measurement SDK's QuantcastClient (the SDK can't be had here): counts
// the activities that are started and not yet stopped.
package com.quantcast.measurement.service;

import android.app.Activity;

public final class QuantcastClient {
    private static int activeCount;

    private QuantcastClient() {
    }

    public static void activityStart(Activity activity, String apiKey, String userId, String[] labels) {
        activeCount++;
    }

    public static void activityStop() {
        if (activeCount > 0) activeCount--;
    }

    public static int getActiveCount() {
        return activeCount;
    }
}

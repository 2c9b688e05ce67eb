// Stand-in for Firebase Analytics (Google's SDK is not served here): keeps the collection switch and logs events locally.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Kept in memory only; the SDK persists this setting across app launches.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    public boolean isAnalyticsCollectionEnabled() { return collectionEnabled; }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) Log.d(TAG, name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        if (collectionEnabled) Log.d(TAG, "user property " + name + "=" + value);
    }
}

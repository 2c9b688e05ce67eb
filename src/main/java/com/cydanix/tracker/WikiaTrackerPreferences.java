/*
 * Reads the batching thresholds and the production switch from a private preferences file, falling
 * back to built-in minimums when a key is absent. In dry mode, as reported by WikiaTracker, the
 * stored thresholds are ignored and the built-in constants are always returned.
 */
package com.cydanix.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public class WikiaTrackerPreferences {

    /**
     * Defaults in milliseconds and in event count; they apply when nothing is stored and always in
     * dry mode.
     */
    private static final long MINIMAL_INTERVAL_TIME = 40000L;
    private static final int MINIMAL_EVENTS_NUMBER = 30;

    private static final String TRACKING_PREFERENCES = "tracking_preferences";
    private static final String KEY_EVENTS_NUMBER = "events_number";
    private static final String KEY_INTERVAL_TIME = "interval_time";
    private static final String KEY_PRODUCTION_ENABLED = "production_enabled";

    private final SharedPreferences mPreferences;

    public WikiaTrackerPreferences(Context context) {
        mPreferences = context.getSharedPreferences(TRACKING_PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getMinimalEventsNumber() {
        // The dry-mode check comes first, so stored values never override the constant while dry
        // mode is on.
        if (WikiaTracker.isDryMode()) {
            return MINIMAL_EVENTS_NUMBER;
        } else {
            return mPreferences.getInt(KEY_EVENTS_NUMBER, MINIMAL_EVENTS_NUMBER);
        }
    }

    public long getIntervalTime() {
        if (WikiaTracker.isDryMode()) {
            return MINIMAL_INTERVAL_TIME;
        } else {
            return mPreferences.getLong(KEY_INTERVAL_TIME, MINIMAL_INTERVAL_TIME);
        }
    }

    public boolean isProductionEnabled() {
        // Defaults to false, so production stays off until something writes this key as true.
        return mPreferences.getBoolean(KEY_PRODUCTION_ENABLED, false);
    }
}

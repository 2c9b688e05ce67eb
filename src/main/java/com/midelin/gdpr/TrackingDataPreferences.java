/*
 * Stores consent state in SharedPreferences: whether the dialog was seen, and the opt-in status
 * string. Both keys have the stored region value appended, so each region keeps its own answers.
 */
package com.midelin.gdpr;

import android.content.SharedPreferences;

import optin.OptInStatus;

public class TrackingDataPreferences {

    private static final String USER_SEEN_DIALOG = "key-user-seen-dialog";
    private static final String USER_OPT_IN_STATUS = "key-user-opt-in-status";
    private static final String KEY_TRACKING_OPT_IN_REGION = "key-tracking-opt-in-region";

    private final SharedPreferences sharedPreferences;

    public TrackingDataPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public OptInStatus getOptInStatus() {
        // A missing key yields the NO_RESPONSE value, so a user who never answered reads as no
        // response. OptInStatus.fromValue turns the string back into the enum.
        String optInStatusValue = sharedPreferences.getString(optInStatusKey(), OptInStatus.NO_RESPONSE.getValue());
        return OptInStatus.fromValue(optInStatusValue);
    }

    public boolean hasUserSeenDialog() {
        return sharedPreferences.getBoolean(hasUserSeenDialogKey(), false);
    }

    public void saveUserSeenDialog() {
        // apply updates the in-memory values at once and writes to disk later, so a following read
        // already sees true.
        sharedPreferences.edit().putBoolean(hasUserSeenDialogKey(), true).apply();
    }

    public boolean isUserOptIn() {
        return  getOptInStatus() == OptInStatus.USER_OPT_IN;
    }

    public void saveUserOptIn() {
        sharedPreferences.edit().putString(optInStatusKey(), OptInStatus.USER_OPT_IN.getValue()).apply();
    }

    public void saveUserOptOut() {
        sharedPreferences.edit().putString(optInStatusKey(), OptInStatus.USER_OPT_OUT.getValue()).apply();
    }

    private String optInStatusKey() {
        // The region is re-read on every call. If the region value changes, earlier answers are
        // looked up under a different key and are no longer found until that region is set again.
        return USER_OPT_IN_STATUS + optInStatusRegion();
    }

    private String hasUserSeenDialogKey() {
        return USER_SEEN_DIALOG + optInStatusRegion();
    }

    private String optInStatusRegion() {
        return sharedPreferences.getString(KEY_TRACKING_OPT_IN_REGION, "");

    }
}

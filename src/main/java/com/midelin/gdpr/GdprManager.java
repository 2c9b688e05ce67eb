/*
 * Decides whether to ask the user for tracking consent, based on the two settings flags and the
 * stored preferences. When the dialog will not be shown, it can also opt the user in as a side
 * effect.
 */
package com.midelin.gdpr;

import optin.OptInStatus;

public class GdprManager {

    private final TrackingDataPreferences trackingDataPreferences;
    private final GdprSettingsProvider gdprSettingsProvider;
    private final GdprActionHandler actionHandler;

    public GdprManager(TrackingDataPreferences trackingDataPreferences,
                       GdprSettingsProvider gdprSettingsProvider,
                       GdprActionHandler actionHandler) {
        this.trackingDataPreferences = trackingDataPreferences;
        this.gdprSettingsProvider = gdprSettingsProvider;
        this.actionHandler = actionHandler;
    }

    public boolean shouldAskUserAboutGdpr() {
        // showGdprDialog and shouldOptInByDefault return Boolean, so a null from the provider
        // throws a NullPointerException when it is unboxed here.
        boolean gdprDialogEnabled = gdprSettingsProvider.showGdprDialog();
        boolean optInUserByDefaultEnabled = gdprSettingsProvider.shouldOptInByDefault();
        boolean userHasSeenDialog = trackingDataPreferences.hasUserSeenDialog();
        boolean userRespondedChoice = trackingDataPreferences.getOptInStatus() != OptInStatus.NO_RESPONSE;

        // Returns true only when the dialog is enabled and not yet seen.
        if(gdprDialogEnabled && !userHasSeenDialog) {
            return true;
        } else {
            // Example: dialog disabled, default opt-in on, dialog unseen and NO_RESPONSE stored,
            // so the handler is told first, then opt-in is saved, and the method returns false. If
            // the dialog is enabled and already seen, it returns false with no change.
            if(!userRespondedChoice && optInUserByDefaultEnabled && !gdprDialogEnabled && !userHasSeenDialog) {
                actionHandler.onUserOptIn();
                trackingDataPreferences.saveUserOptIn();
            }
            return false;
        }
    }

    public boolean isUserOptIn() {
        return trackingDataPreferences.isUserOptIn();
    }
}

/*
 * Decides from an outside status source and the local preferences whether the consent dialog must
 * be shown, and may record an opt-in without showing it.
 */
package optin;

public class OptInPromptDecider {
    private final OptInPreferences preferences;
    private final OptInStatusSource statusSource;
    private final ConsentUpdater trackingListener;

    public OptInPromptDecider(OptInPreferences preferences, OptInStatusSource statusSource, ConsentUpdater trackingListener) {
        this.preferences = preferences;
        this.statusSource = statusSource;
        this.trackingListener = trackingListener;
    }

    public boolean hasOptedIn() {
        return preferences.isOptedIn();
    }

    public boolean shouldShowDialog() {
        boolean remoteSeen = statusSource.isDialogSeen();
        boolean remoteOptIn = statusSource.isOptedIn();
        boolean localSeen = preferences.hasSeenDialog();
        boolean localOptInStatus = preferences.getOptInStatus() != OptInStatus.NO_RESPONSE;

        // Example: remote seen and local not seen gives true whatever either opt-in value is;
        // every other mix gives false.
        if (remoteSeen && !localSeen) {
            return true;
        }

        // No local answer and dialog not shown: opt in without asking
        if (!localOptInStatus && remoteOptIn && !remoteSeen && !localSeen) {
            // The answer is stored first: the listener rebuilds the trackers from it.
            preferences.setOptedIn();
            trackingListener.optIn();
        }
        // After an automatic opt-in the local status is USER_OPT_IN, so later calls skip that
        // branch; the local seen flag stays unset.
        return false;
    }
}

/*
 * Applies an accept or reject choice: each handler marks the dialog seen, stores the answer, then
 * notifies the ConsentUpdater, so the stored answer exists before the listener runs.
 */
package optin;

public class OptInActionHandler {
    private final ConsentUpdater trackingListener;
    private final OptInPreferences preferences;

    public OptInActionHandler(ConsentUpdater trackingListener, OptInPreferences preferences) {
        this.trackingListener = trackingListener;
        this.preferences = preferences;
    }

    public void onAccept() {
        preferences.markDialogSeen();
        preferences.setOptedIn();
        trackingListener.optIn();
    }

    public void onReject() {
        preferences.markDialogSeen();
        preferences.setOptedOut();
        trackingListener.optOut();
    }
}

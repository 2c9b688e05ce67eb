package optin;

/**
 * Applies the user's tracking consent to the app's trackers.
 */
public interface ConsentUpdater {
    void optIn();

    void optOut();
}

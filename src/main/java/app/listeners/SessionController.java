/*
 * Contract for reporting read notifications and refresh requests, and for managing the session
 * listeners that receive them.
 */
package app.listeners;

public interface SessionController {
    void onNotificationWithSiteIdRead(String siteId);

    void onNotificationWithUriRead(String notificationUri);

    void onNotificationRefreshRequested();

    void addListener(SessionListener listener);

    void removeListener(SessionListener listener);
}

/*
 * Callbacks for notifications being read, by site id or by URI, and for new notifications.
 */
package app.listeners;

public interface SessionListener {
    void onNotificationWithSiteIdRead(String siteId);

    void onNotificationWithUriRead(String notificationUri);

    void onNotificationReceived();
}

/*
 * Contract that accepts notification events (read by URI, read by site id, refresh requested) and
 * manages NotificationEventListener registrations.
 */
package com.cydanix.discussions.notification;

public interface DiscussionNotificationEventHandler {
    void addEventListener(NotificationEventListener listener);

    void removeEventListener(NotificationEventListener listener);

    void onNotificationWithUriRead(String notificationUri);
    void onNotificationWithSiteIdRead(String siteId);
    void onNotificationRefreshRequested();
}

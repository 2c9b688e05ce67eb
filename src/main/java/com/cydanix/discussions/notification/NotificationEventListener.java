/*
 * Callback interface for a notification arriving and for notifications read by URI or site id.
 */
package com.cydanix.discussions.notification;

public interface NotificationEventListener {
    void onNotificationReceived();

    void onNotificationWithUriRead(String notificationUri);

    void onNotificationWithSiteIdRead(String siteId);
}

package com.midelin.app.discussion.notification.domain

import com.cydanix.discussions.notification.DiscussionNotificationEventHandler
import com.cydanix.discussions.notification.NotificationEventListener

class FandomNotificationEventHandler : DiscussionNotificationEventHandler {

    private val listeners = mutableListOf<NotificationEventListener>()

    override fun onNotificationWithSiteIdRead(siteId: String) {
        listeners.forEach { it.onNotificationWithSiteIdRead(siteId) }
    }

    override fun onNotificationWithUriRead(uri: String) {
        listeners.forEach { it.onNotificationWithUriRead(uri) }
    }

    override fun onNotificationRefreshRequested() {
        listeners.forEach { it.onNotificationReceived() }
    }

    override fun addEventListener(listener: NotificationEventListener) {
        listeners.add(listener)
    }

    override fun removeEventListener(listener: NotificationEventListener) {
        listeners.remove(listener)
    }
}

package app.notification.feed

import app.listeners.SessionController
import app.listeners.SessionListener

/**
 * Carries the notification events among the screens that list notifications: a site's notifications read
 * ([onNotificationWithSiteIdRead]), one notification read by its content uri ([onNotificationWithUriRead]) and a refresh request ([onNotificationRefreshRequested], which each
 * listener gets as onNotificationReceived), as the discussions' own event handler does.
 */
class FeedSessionController : SessionController {

    private val listeners = mutableListOf<SessionListener>()

    override fun onNotificationWithSiteIdRead(siteId: String) {
        listeners.toList().forEach { it.onNotificationWithSiteIdRead(siteId) }
    }

    override fun onNotificationWithUriRead(notificationUri: String) {
        listeners.toList().forEach { it.onNotificationWithUriRead(notificationUri) }
    }

    override fun onNotificationRefreshRequested() {
        listeners.toList().forEach { it.onNotificationReceived() }
    }

    override fun addListener(listener: SessionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }
}

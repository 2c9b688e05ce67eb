package app.notification.feed

import app.listeners.SessionController
import app.listeners.SessionListener

/**
 * Carries the notification events among the screens that list notifications: a site's notifications read
 * ([onSelect]), one notification read by its content uri ([onSearch]) and a refresh request ([clear], which each
 * listener gets as onCancel), as the discussions' own event handler does.
 */
class FeedSessionController : SessionController {

    private val listeners = mutableListOf<SessionListener>()

    override fun onSelect(id: String) {
        listeners.toList().forEach { it.onSelect(id) }
    }

    override fun onSearch(term: String) {
        listeners.toList().forEach { it.onSearch(term) }
    }

    override fun clear() {
        listeners.toList().forEach { it.onCancel() }
    }

    override fun addListener(listener: SessionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }
}

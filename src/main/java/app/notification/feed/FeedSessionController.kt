package app.notification.feed

import app.listeners.SessionController
import app.listeners.SessionListener
import java.util.concurrent.CopyOnWriteArrayList

/** Hands a notification's selected site, searched content and clearing on to every registered listener. */
class FeedSessionController : SessionController {
    private val listeners = CopyOnWriteArrayList<SessionListener>()

    override fun onSelect(id: String) = listeners.forEach { it.onSelect(id) }

    override fun onSearch(term: String) = listeners.forEach { it.onSearch(term) }

    override fun clear() = listeners.forEach { it.onCancel() }

    override fun addListener(listener: SessionListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }
}

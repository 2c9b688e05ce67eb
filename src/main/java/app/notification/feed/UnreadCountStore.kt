package app.notification.feed

import app.listeners.ListenerRegistry
import app.listeners.ValueListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide registry of the unread-count listeners (the home screen's notifications dot) and of
 * the sources (site ids) whose notifications were read.
 */
class UnreadCountStore : ListenerRegistry {
    private val listeners = CopyOnWriteArrayList<ValueListener>()
    private val sources = CopyOnWriteArrayList<String>()

    override fun addListener(listener: ValueListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: ValueListener) {
        listeners.remove(listener)
    }

    override fun setSource(source: String) {
        sources.addIfAbsent(source)
    }

    override fun indexOfSource(source: String): Int = sources.indexOf(source)

    override fun removeSource(source: String) {
        sources.remove(source)
    }
}

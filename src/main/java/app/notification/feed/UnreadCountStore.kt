package app.notification.feed

import app.listeners.ListenerRegistry
import app.listeners.ValueListener
import io.reactivex.disposables.CompositeDisposable

/**
 * The unread notification counts by site ("global-site-id" for the list of every site), as the notifications tab and
 * Home's dot read them: removeSource reloads a site's count, setSource counts one of its notifications read (and one
 * of the global count too), indexOfSource gives the count last known. Each change goes to every listener.
 */
class UnreadCountStore(private val countRepository: CountRepository) : ListenerRegistry {

    private val disposables = CompositeDisposable()
    private val listeners = mutableListOf<ValueListener>()
    private val counts = mutableMapOf<String, Int>()

    override fun addListener(listener: ValueListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ValueListener) {
        listeners.remove(listener)
    }

    override fun indexOfSource(source: String): Int = counts[source] ?: 0

    override fun removeSource(source: String) {
        val siteIds = if (source == GLOBAL) emptyList() else listOf(source)
        disposables.add(countRepository.load(siteIds).subscribe { count, _ -> count?.let { publish(source, it) } })
    }

    override fun setSource(source: String) {
        counts[source]?.let { publish(source, maxOf(0, it - 1)) }
        if (source != GLOBAL) setSource(GLOBAL)
    }

    private fun publish(source: String, count: Int) {
        counts[source] = count
        listeners.toList().forEach { it.onValueChanged(source, count) }
    }

    private companion object {
        const val GLOBAL = "global-site-id"
    }
}

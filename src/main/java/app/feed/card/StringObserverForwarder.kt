package app.feed.card

import zs.s_2

internal class StringObserverForwarder(private val observer: s_2<String>) :
    Function1<String, Unit> {
    /**
     * Passes the share URL unchanged to the given observer.
     */
    override fun invoke(url: String) = observer.d(url)
}

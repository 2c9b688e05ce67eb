package app.feed.card

import zs.s_2

internal class TagObserverForwarder(private val observer: s_2<String>) :
    Function1<String, Unit> {
    /**
     * Passes the topic slug unchanged to the given observer.
     */
    override fun invoke(slug: String) = observer.d(slug)
}

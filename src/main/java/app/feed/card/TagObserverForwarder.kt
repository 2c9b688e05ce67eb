/*
 * Forwards each emitted topic slug to the wrapped observer's onNext.
 */
package app.feed.card

import io.reactivex.Observer

internal class TagObserverForwarder(private val observer: Observer<String>) :
    Function1<String, Unit> {
    override fun invoke(slug: String) = observer.onNext(slug)
}

/*
 * Forwards each emitted url string to the wrapped observer's onNext.
 */
package app.feed.card

import io.reactivex.Observer

internal class StringObserverForwarder(private val observer: Observer<String>) :
    Function1<String, Unit> {
    override fun invoke(url: String) = observer.onNext(url)
}

/*
 * Forwards each ClickInfo to the wrapped observer's onNext and never calls onError or onComplete.
 */
package app.feed.card

import app.feed3.ClickInfo
import io.reactivex.Observer

internal class ThemeObserverForwarder(private val observer: Observer<ClickInfo>) :
    Function1<ClickInfo, Unit> {
    override fun invoke(info: ClickInfo) = observer.onNext(info)
}

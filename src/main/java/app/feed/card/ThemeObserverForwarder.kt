package app.feed.card

import app.feed3.ClickInfo
import zs.s_2

internal class ThemeObserverForwarder(private val observer: s_2<ClickInfo>) :
    Function1<ClickInfo, Unit> {
    /**
     * Passes click info unchanged to the given observer.
     */
    override fun invoke(info: ClickInfo) = observer.d(info)
}

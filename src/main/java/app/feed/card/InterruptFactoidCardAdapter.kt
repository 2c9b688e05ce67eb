/*
 * Shows factoid cards in the interrupt style by reusing FactoidCardAdapter's binding and tracking,
 * with isInterrupt = true and a different layout.
 */
package app.feed.card

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent as ScrollEvent
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.feed3.ClickObservers
import com.midelin.app.R
import app.theme4.ThemeManager
import vignette.VignetteUrlBuilder
import io.reactivex.Observable

/**
 * isForViewType is inherited, so this matches the same FactoidCard items as the plain adapter.
 */
class InterruptFactoidCardAdapter(
        feedCardObservers: ClickObservers,
        themeManager: ThemeManager,
        vignette: VignetteUrlBuilder,
        tracker: EventsProvider,
        scrollEvents: Observable<ScrollEvent>,
        trackingCategory: String?,
        screenType: CardEvents.CardScreenType)
    : FactoidCardAdapter(
        feedCardObservers, themeManager, vignette, tracker, scrollEvents, trackingCategory, true, screenType) {

    /**
     * This layout must hold the headline and description views the inherited holder looks up, or
     * creating a holder fails.
     */
    override fun getLayoutId(): Int = R.layout.item_factoid_interrupt
}

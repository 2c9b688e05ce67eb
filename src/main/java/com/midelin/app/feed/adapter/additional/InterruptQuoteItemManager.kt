/*
 * Supplies the interrupt version of the quote card manager. Arguments pass unchanged to
 * QuoteItemManager with isInterrupt fixed to true, so each holder it creates carries the interrupt
 * flag.
 */
package com.midelin.app.feed.adapter.additional

import com.midelin.app.R
import com.midelin.app.feed.CardObservers
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import io.reactivex.Observable

class InterruptQuoteItemManager(
    feedCardObservers: CardObservers,
    themeManager: ThemeManager,
    vignette: Vignette,
    tracker: Tracker,
    scrollEvents: Observable<RecyclerViewScrollEvent> = Observable.never(),
    trackingCategory: String? = null,
    screenType: CardTracker.ScreenType
) : QuoteItemManager(feedCardObservers, themeManager, vignette, tracker, scrollEvents, trackingCategory, isInterrupt = true, screenType = screenType) {

    /**
     * This layout must still contain quote_icon, quote and context, because the inherited holder
     * casts those lookups to non-null views.
     */
    override fun getLayout(): Int = R.layout.item_quote_interrupt
}

/*
 * Binds QuoteCard items in the feed. handles claims only QuoteCard items, and getLayout names the
 * view that createViewHolder wraps in a QuoteCardViewHolder. That holder extends
 * AdditionalViewHolder, passing on the manager's tracker, theme manager, vignette, observers,
 * scroll events, category and interrupt flag. The subclass then fills in the quote text, recolours
 * the accents from the theme, chooses the tracking call and builds the click payload.
 */
package com.midelin.app.feed.adapter.additional

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.additional.QuoteCard
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable

open class QuoteItemManager(
    private val feedCardObservers: CardObservers,
    private val themeManager: ThemeManager,
    private val vignette: Vignette,
    private val tracker: Tracker,
    private val scrollEvents: Observable<RecyclerViewScrollEvent> = Observable.never(),
    private val trackingCategory: String? = null,
    private val isInterrupt: Boolean = false,
    private val screenType: CardTracker.ScreenType
) : ViewHolderManager<QuoteCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<QuoteCard> = QuoteCardViewHolder(view)

    override fun handles(item: Any?) = item is QuoteCard

    override fun getLayout() = R.layout.item_quote

    /**
     * Declared inner so that the overrides can read the manager's tracker and screenType directly.
     */
    private inner class QuoteCardViewHolder(itemView: View) : AdditionalViewHolder<QuoteCard>(itemView, tracker, themeManager, vignette, feedCardObservers, scrollEvents, trackingCategory, isInterrupt) {
        /**
         * Any layout used here, including one from an overriding subclass, must have these ids; a
         * missing view makes the cast throw when the holder is built.
         */
        val icon = itemView.findViewById(R.id.quote_icon) as ImageView
        val quote = itemView.findViewById(R.id.quote) as TextView
        val context = itemView.findViewById(R.id.context) as TextView

        override fun bind(item: QuoteCard) {
            // The base binding runs first, and then the quote and its context text are set.
            super.bind(item)

            quote.text = item.quote
            context.text = item.context
        }

        override fun applyTheme(theme: Theme) {
            icon.setTintCompat(theme.color2)
            context.setTextColor(theme.color2)
            // attribution is inherited from AdditionalViewHolder; the quote text itself keeps the
            // layout's colour.
            attribution.setTextColor(theme.color2)
        }

        /**
         * In normal placement, clicks report through the card tracker for this screenType; the
         * interrupt hook below reports through contentInterrupt with the category instead.
         */
        override fun trackItemClick(id: String) = tracker.card(screenType).quote(id)
        override fun trackInterruptItemClick(id: String, trackingCategory: String) = tracker.contentInterrupt().quote(trackingCategory, id)

        /**
         * adapterPosition is read at call time, so it is RecyclerView.NO_POSITION (-1) once the
         * holder is no longer bound.
         */
        override fun getUrlClickInfo(item: QuoteCard) = UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.quote)
    }
}

/*
 * Binds QuoteCard rows. The adapter claims items by type and inflates item_quote, and each inner
 * QuoteViewHolder passes the adapter's constructor values on to FeedCardViewHolder. The holder
 * sets the quote and context text and tints the icon, context and attribution from the theme. It
 * reports clicks to the adapter's EventsProvider under its fixed screen type and turns a tap into
 * a UrlClickInfo carrying the quote text.
 */
package app.feed.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent as ScrollEvent
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.feed.card3.QuoteCard
import app.feed3.ClickObservers
import app.feed3.UrlClickInfo
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import vignette.VignetteUrlBuilder
import io.reactivex.Observable

/**
 * Unlike the factoid and statement adapters, no parameter here has a default, so every caller
 * supplies the scroll events, category and interrupt flag.
 */
open class QuoteCardAdapter(
        private val feedCardObservers: ClickObservers,
        private val themeManager: ThemeManager,
        private val vignette: VignetteUrlBuilder,
        private val tracker: EventsProvider,
        private val scrollEvents: Observable<ScrollEvent>,
        private val trackingCategory: String?,
        private val isInterrupt: Boolean,
        private val screenType: CardEvents.CardScreenType

) : DelegateAdapter<QuoteCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<QuoteCard> = QuoteViewHolder(view)
    override fun getLayoutId(): Int = R.layout.item_quote
    override fun isForViewType(item: Any?) = item is QuoteCard

    private inner class QuoteViewHolder(itemView: View) : FeedCardViewHolder<QuoteCard>(
            itemView, tracker, themeManager, vignette, feedCardObservers, scrollEvents, trackingCategory, isInterrupt) {

        /**
         * Each lookup runs once per holder, and the fields are non-null, so a layout without these
         * IDs fails when the holder is constructed.
         */
        private val quoteIconView: ImageView = itemView.findViewById(R.id.quote_icon)
        private val quoteTextView: TextView = itemView.findViewById(R.id.quote)
        private val contextTextView: TextView = itemView.findViewById(R.id.context)

        override fun openItemInCategory(id: String, trackingCategory: String) {
            tracker.attributionTracker().trackQuote(trackingCategory, id)
        }

        override fun openItemById(id: String) {
            tracker.cardEvents(screenType).quoteClick(id)
        }

        override fun applyTheme(theme: Theme) {
            quoteIconView.setTintCompat(theme.color2)
            contextTextView.setTextColor(theme.color2)
            getAttributionView().setTextColor(theme.color2)
        }

        override fun bind(item: QuoteCard) {
            super.bind(item)
            quoteTextView.text = item.quote
            contextTextView.text = item.context
        }

        /**
         * The quote text, not the context, is the label sent with the click, and adapterPosition
         * is -1 if the holder has no current position.
         */
        override fun createTrackingEvent(item: QuoteCard): UrlClickInfo {
            return UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.quote)
        }
    }
}

/*
 * Binds FactoidCard rows in a delegate-based list. The adapter claims items by type and inflates
 * item_factoid, and each inner FactoidViewHolder hands the adapter's constructor values to
 * FeedCardViewHolder. The holder fills the stat, summary and attribution text and colours text
 * from the theme. It reports clicks through the adapter's EventsProvider and builds the
 * UrlClickInfo for a tap.
 */
package app.feed.card

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent as ScrollEvent
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.feed.card3.FactoidCard
import app.feed3.ClickObservers
import app.feed3.UrlClickInfo
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import vignette.VignetteUrlBuilder
import io.reactivex.Observable

/**
 * Subclasses can swap the layout, and isInterrupt is forwarded unchanged to each holder this
 * adapter creates.
 */
open class FactoidCardAdapter(
        private val feedCardObservers: ClickObservers,
        private val themeManager: ThemeManager,
        private val vignette: VignetteUrlBuilder,
        private val tracker: EventsProvider,
        private val scrollEvents: Observable<ScrollEvent> = Observable.never(),
        private val trackingCategory: String? = null,
        private val isInterrupt: Boolean = false,
        private val screenType: CardEvents.CardScreenType

) : DelegateAdapter<FactoidCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<FactoidCard> = FactoidViewHolder(view)
    override fun getLayoutId(): Int = R.layout.item_factoid
    override fun isForViewType(item: Any?) = item is FactoidCard

    private inner class FactoidViewHolder(
            itemView: View
    ) : FeedCardViewHolder<FactoidCard>(
            itemView, tracker, themeManager, vignette, feedCardObservers, scrollEvents, trackingCategory, isInterrupt) {

        private val headlineView: TextView = itemView.findViewById(R.id.headline)
        private val descriptionView: TextView = itemView.findViewById(R.id.description)

        /**
         * The parameter shadows the adapter's nullable trackingCategory, so the non-null value
         * passed in is what gets tracked.
         */
        override fun openItemInCategory(id: String, trackingCategory: String) {
            tracker.attributionTracker().trackFactoid(trackingCategory, id)
        }

        override fun openItemById(id: String) {
            tracker.cardEvents(screenType).factoidClick(id)
        }

        override fun applyTheme(theme: Theme) {
            getAttributionView().setTextColor(theme.color2)
            headlineView.setTextColor(theme.color2)
        }

        /**
         * Attribution is written after super.bind, so it replaces any text the base bind put in
         * that view.
         */
        override fun bind(item: FactoidCard) {
            super.bind(item)
            headlineView.text = item.stat
            descriptionView.text = item.factSummary
            getAttributionView().text = item.attribution
        }

        /**
         * adapterPosition is zero-based, e.g. 2 for the third row, and is RecyclerView.NO_POSITION
         * (-1) when the holder has no current position.
         */
        override fun createTrackingEvent(item: FactoidCard): UrlClickInfo {
            return UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.factSummary)
        }
    }
}

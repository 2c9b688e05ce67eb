/*
 * Binds SingleStatementCard rows. The adapter claims items by type and inflates
 * item_single_statement, and each inner StatementViewHolder hands the adapter's constructor values
 * to FeedCardViewHolder. The holder fills the context and statement text and colours the context
 * and attribution views from the theme. It sends clicks to the adapter's EventsProvider, either by
 * category or by id under the fixed screen type, and builds a UrlClickInfo whose label is the
 * statement.
 */
package app.feed.card

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent as ScrollEvent
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.feed.card3.SingleStatementCard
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
 * Delegate adapter for SingleStatementCard rows. The scroll events default to Observable.never(), and
 * trackingCategory defaults to null.
 */
open class StatementCardAdapter(
        private val feedCardObservers: ClickObservers,
        private val themeManager: ThemeManager,
        private val vignette: VignetteUrlBuilder,
        private val tracker: EventsProvider,
        private val scrollEvents: Observable<ScrollEvent> = Observable.never(),
        private val trackingCategory: String? = null,
        private val isInterrupt: Boolean = false,
        private val screenType: CardEvents.CardScreenType

) : DelegateAdapter<SingleStatementCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<SingleStatementCard> = StatementViewHolder(view)
    override fun getLayoutId(): Int = R.layout.item_single_statement
    /**
     * A null item or any other card type returns false, so this delegate binds only
     * SingleStatementCard items.
     */
    override fun isForViewType(item: Any?) = item is SingleStatementCard

    private inner class StatementViewHolder(
            itemView: View
    ) : FeedCardViewHolder<SingleStatementCard>(
            itemView, tracker, themeManager, vignette, feedCardObservers, scrollEvents, trackingCategory, isInterrupt) {

        private val contextTextView: TextView = itemView.findViewById(R.id.context)
        private val statementTextView: TextView = itemView.findViewById(R.id.statement)

        /**
         * The trackingCategory parameter shadows the adapter's nullable property, so the non-null
         * value passed in is what gets tracked.
         */
        override fun openItemInCategory(id: String, trackingCategory: String) {
            tracker.attributionTracker().trackStatement(trackingCategory, id)
        }

        override fun openItemById(id: String) {
            tracker.cardEvents(screenType).statementClick(id)
        }

        override fun applyTheme(theme: Theme) {
            getAttributionView().setTextColor(theme.color2)
            contextTextView.setTextColor(theme.color2)
        }

        override fun bind(item: SingleStatementCard) {
            super.bind(item)
            contextTextView.text = item.context
            statementTextView.text = item.singleStatement
        }


        /**
         * adapterPosition is zero-based, so the fifth row reports 4, and it is
         * RecyclerView.NO_POSITION (-1) when the holder has no current position.
         */
        override fun createTrackingEvent(item: SingleStatementCard): UrlClickInfo {
            return UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.singleStatement)
        }
    }
}

/*
 * Binds SingleStatementCard items in the feed. handles claims only that card type, and getLayout
 * names the view that createViewHolder wraps in a SingleStatementCardViewHolder. That holder
 * extends AdditionalViewHolder with the manager's tracker, theme manager, vignette, observers,
 * scroll events, category and interrupt flag. The subclass fills in the context and statement
 * text, recolours the secondary text and chooses the tracking call and click payload.
 */
package com.midelin.app.feed.adapter.additional

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.additional.SingleStatementCard
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable

open class SingleStatementItemManager(
    private val feedCardObservers: CardObservers,
    private val themeManager: ThemeManager,
    private val vignette: Vignette,
    private val tracker: Tracker,
    private val scrollEvents: Observable<RecyclerViewScrollEvent> = Observable.never(),
    private val trackingCategory: String? = null,
    private val isInterrupt: Boolean = false,
    private val screenType: CardTracker.ScreenType
) : ViewHolderManager<SingleStatementCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<SingleStatementCard> = SingleStatementCardViewHolder(view)

    override fun handles(item: Any?) = item is SingleStatementCard

    override fun getLayout() = R.layout.item_single_statement

    /**
     * Declared inner so that the overrides can read the manager's tracker and screenType directly.
     */
    private inner class SingleStatementCardViewHolder(itemView: View) : AdditionalViewHolder<SingleStatementCard>(itemView, tracker, themeManager, vignette, feedCardObservers, scrollEvents, trackingCategory, isInterrupt) {
        /**
         * Any layout used here, including an overriding subclass's layout, must have these ids; a
         * missing view makes the cast throw when the holder is built.
         */
        val context = itemView.findViewById(R.id.context) as TextView
        val statement = itemView.findViewById(R.id.statement) as TextView

        override fun bind(item: SingleStatementCard) {
            // The base binding runs first, and then the context and statement text are set.
            super.bind(item)
            context.text = item.context
            statement.text = item.singleStatement
        }

        override fun applyTheme(theme: Theme) {
            // attribution is inherited from AdditionalViewHolder; the statement text keeps the
            // layout's colour.
            attribution.setTextColor(theme.color2)
            context.setTextColor(theme.color2)
        }

        /**
         * In normal placement, clicks report through the card tracker for this screenType; the
         * interrupt hook below reports through contentInterrupt with the category instead.
         */
        override fun trackItemClick(id: String) = tracker.card(screenType).statement(id)
        override fun trackInterruptItemClick(id: String, trackingCategory: String) = tracker.contentInterrupt().statement(trackingCategory, id)

        /**
         * adapterPosition is read at call time, so it is RecyclerView.NO_POSITION (-1) once the
         * holder is no longer bound.
         */
        override fun getUrlClickInfo(item: SingleStatementCard) = UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.singleStatement)
    }
}

/*
 * Registers factoid cards with the recycler adapter: handles accepts only FactoidCard items,
 * getLayout supplies the factoid layout, and createViewHolder wraps each inflated view in a holder
 * built on AdditionalViewHolder. The inner holder reads the manager's constructor values, so one
 * scroll stream, tracking category and interrupt flag apply to every factoid card this manager
 * creates. The holder adds the stat and fact summary text and routes item clicks to the factoid
 * tracking calls.
 */
package com.midelin.app.feed.adapter.additional

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.additional.FactoidCard
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable

open class FactoidItemManager(private val feedCardObservers: CardObservers,
                              private val themeManager: ThemeManager,
                              private val vignette: Vignette,
                              private val tracker: Tracker,
                              private val scrollEvents: Observable<RecyclerViewScrollEvent> = Observable.never(),
                              private val trackingCategory: String? = null,
                              private val isInterrupt: Boolean = false,
                              private val screenType: CardTracker.ScreenType) : ViewHolderManager<FactoidCard>() {
    override fun createViewHolder(view: View): BaseViewHolder<FactoidCard> = FactoidCardViewHolder(view)

    override fun handles(item: Any): Boolean = item is FactoidCard

    override fun getLayout(): Int = R.layout.item_factoid

    private inner class FactoidCardViewHolder(itemView: View) : AdditionalViewHolder<FactoidCard>(itemView,
        tracker, themeManager, vignette, feedCardObservers, scrollEvents, trackingCategory, isInterrupt) {

        val title: TextView = itemView.findViewById(R.id.headline)
        val description: TextView = itemView.findViewById(R.id.description)

        override fun bind(item: FactoidCard) {
            // super.bind runs first so the shared fields, theme and subscriptions are in place
            // before the factoid text is set.
            super.bind(item)
            title.text = item.stat
            description.text = item.factSummary
            attribution.text = item.attribution
        }

        override fun applyTheme(theme: Theme) {
            // Only the attribution and the title take the theme's second colour; the description
            // keeps whatever colour the layout gives it.
            attribution.setTextColor(theme.color2)
            title.setTextColor(theme.color2)
        }

        override fun trackItemClick(id: String) {
            // screenType reaches only this non-interrupt item click; the base class's other card
            // tracking calls tracker.card() without it.
            tracker.card(screenType).factoid(id)
        }

        override fun trackInterruptItemClick(id: String, trackingCategory: String) {
            tracker.contentInterrupt().factoid(trackingCategory, id)
        }

        override fun getUrlClickInfo(item: FactoidCard) =
            UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.factSummary)
    }
}

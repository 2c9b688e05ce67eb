/*
 * Shows a horizontal, snapping carousel of interrupt cards inside one feed row. Each holder owns a
 * nested RecyclerView with its own adapter of eight item managers, and it relays the nested cards'
 * clicks, topic clicks and share URLs through local subjects to the outer CardObservers, mapping
 * clicks with this row's adapter position. bind creates fresh subscriptions, and recycle clears
 * them and saves the first fully visible position with the card's creation time. A later bind with
 * the same creation time restores that scroll position. Idle scroll states report the visible
 * position to onScrollStateChange.
 */
package com.midelin.app.feed.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.FeedClickInfo
import com.midelin.app.feed.FeedClickPositionMapper
import com.midelin.app.feed.adapter.additional.InterruptFactoidItemManager
import com.midelin.app.feed.adapter.additional.InterruptQuoteItemManager
import com.midelin.app.feed.adapter.additional.InterruptSingleStatementItemManager
import com.midelin.app.feed.adapter.interrupt.CuratedInterruptCardItemManager
import com.midelin.app.feed.adapter.interrupt.InstagramInterruptCardItemManager
import com.midelin.app.feed.adapter.interrupt.OriginalInterruptCardItemManager
import com.midelin.app.feed.adapter.interrupt.TweetInterruptCardItemManager
import com.midelin.app.feed.adapter.interrupt.TweetNoImageInterruptCardItemManager
import com.midelin.app.feed.data.FeaturedListCard
import com.midelin.app.feed.data.ItemState
import com.midelin.app.feed.ui.FeaturedItemSpacing
import com.midelin.app.feed.ui.FeaturedSnapHelper
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.cydanix.commons.extensions.notifyItemSnapped
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.view.LinePagerIndicatorDecoration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class FeaturedCardItemManager(
    private val originalCardObservers: CardObservers,
    private val themeManager: ThemeManager,
    private val vignette: Vignette,
    private val tracker: Tracker,
    private val trackerCategory: String,
    private val feedClickPositionMapper: FeedClickPositionMapper,
    private val screenType: CardTracker.ScreenType,
    private val themeDecorator: ThemeDecorator,
    private val onScrollStateChange: (position: Int) -> Unit
) : ViewHolderManager<FeaturedListCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<FeaturedListCard> =
        FeaturedViewHolder(view)

    override fun handles(item: Any) = item is FeaturedListCard

    override fun getLayout() = R.layout.item_featured_card

    private inner class FeaturedViewHolder(itemView: View) :
        BaseViewHolder<FeaturedListCard>(itemView), SnappableItem {

        /**
         * Written by recycle and read by the next bind, and null until the first recycle. It
         * belongs to the holder, not to a card, so a different card bound later is told apart only
         * by creationTime.
         */
        private var itemState: ItemState? = null
        /**
         * Creation time of the currently bound card, copied into itemState on recycle.
         */
        private var time = 0L

        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.featured_cards)
        private val label = itemView.findViewById<TextView>(R.id.featured_label)
        /**
         * A single scroll-event stream of the nested list is shared by every manager below that
         * takes it.
         */
        private val scrollEvents = recyclerView.scrollEvents()

        /**
         * The nested managers emit into these local subjects, and bind forwards their events to
         * originalCardObservers.
         */
        private val clickSubject = PublishSubject.create<FeedClickInfo>()
        private val topicClickObserver = PublishSubject.create<String>()
        private val shareUrlObserver = PublishSubject.create<String>()
        private val itemCardObserver = CardObservers(clickSubject, topicClickObserver, shareUrlObserver)
        private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        private val adapter = Adapter(listOf(
            OriginalInterruptCardItemManager(itemCardObserver, scrollEvents, themeManager, vignette, tracker, trackerCategory),
            CuratedInterruptCardItemManager(itemCardObserver, scrollEvents, themeManager, tracker, trackerCategory),
            TweetInterruptCardItemManager(itemCardObserver, scrollEvents, themeManager, vignette, tracker, trackerCategory),
            TweetNoImageInterruptCardItemManager(itemCardObserver, themeManager, tracker, trackerCategory),
            InstagramInterruptCardItemManager(itemCardObserver, scrollEvents, themeManager, vignette, tracker, trackerCategory),
            InterruptFactoidItemManager(itemCardObserver, themeManager, vignette, tracker, scrollEvents, trackerCategory, screenType),
            InterruptQuoteItemManager(itemCardObserver, themeManager, vignette, tracker, scrollEvents, trackerCategory, screenType),
            InterruptSingleStatementItemManager(itemCardObserver, themeManager, vignette, tracker, scrollEvents, trackerCategory, screenType)
        ))

        private var disposables = CompositeDisposable()

        init {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            // The same pixel spacing goes to FeaturedItemSpacing and FeaturedSnapHelper, so the
            // two stay in step only while both receive this one value.
            recyclerView.addItemDecoration(LinePagerIndicatorDecoration(itemView.context, themeDecorator.colorForPageIndicator))
            val itemSpacing = itemView.context.resources.getDimensionPixelSize(R.dimen.content_interrupt_spacing)
            recyclerView.addItemDecoration(FeaturedItemSpacing(itemSpacing))
            val snapHelper = FeaturedSnapHelper(itemSpacing)
            snapHelper.attachToRecyclerView(recyclerView)
        }

        override fun bind(item: FeaturedListCard) {
            // Subscriptions made in this bind go into a new container, which recycle clears.
            disposables = CompositeDisposable()
            themeDecorator.decorateWithMainTextColor(listOf(label))
            time = item.creationTime
            // The nested items are replaced before the scroll restore, so scrollToPosition targets
            // the new list.
            adapter.call(item.items)
            // Keep the saved scroll position only while the card content is unchanged
            itemState?.let { state ->
                val currentTime = item.creationTime
                val stateTime = state.time
                // Example: state saved with position 3 and time 1000. A card with creationTime
                // 1000 scrolls to 3, while creationTime 2000 or a null saved time scrolls back to
                // 0.
                if (stateTime == null || currentTime != stateTime) {
                    recyclerView.scrollToPosition(0)
                } else {
                    recyclerView.scrollToPosition(state.position)
                }
            }
            // Runs once after the scroll position is set. It runs again on every idle scroll state
            // and on each onItemSnapped call.
            recyclerView.notifyItemSnapped()
            disposables.addAll(
                recyclerView.scrollStateChanges()
                    .filter { it == RecyclerView.SCROLL_STATE_IDLE }
                    .subscribe {
                        // This is RecyclerView.NO_POSITION (-1) when no item is fully visible, and
                        // it is passed on unchanged.
                        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                        onScrollStateChange(position)
                        recyclerView.notifyItemSnapped()
                    },
                topicClickObserver.subscribe(originalCardObservers.topicClickObserver::onNext),
                shareUrlObserver.subscribe(originalCardObservers.shareUrlObserver::onNext),
                clickSubject
                    .map { feedClickPositionMapper.map(adapterPosition, it) }
                    .subscribe(originalCardObservers.clickObserver::onNext)
            )
        }

        override fun onItemSnapped(position: Int) {
            recyclerView.notifyItemSnapped()
        }

        override fun recycle() {
            // clear disposes this bind's subscriptions, so the nested views stop forwarding to the
            // outer observers.
            disposables.clear()
            // The position is read before the view is reused and is stored with the bound card's
            // creation time.
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            itemState = ItemState(position, time)
        }
    }
}

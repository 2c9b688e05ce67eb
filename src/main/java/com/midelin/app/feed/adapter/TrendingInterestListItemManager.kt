/*
 * Shows a feed item holding trending interests as a horizontal carousel that snaps one page at a
 * time. The manager claims TrendingInterests items and builds a view holder. The holder owns an
 * inner adapter with one TrendingInterestItemManager, which is fed by the carousel's own scroll
 * events. On bind, the holder subscribes to scroll-state changes, loads the interests and restores
 * any saved scroll position. On recycle, it saves the first fully visible position together with
 * the item's creation time and disposes the subscription, so the next bind can decide whether that
 * position still applies.
 */
package com.midelin.app.feed.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import com.midelin.app.feed.data.ItemState
import com.midelin.app.feed.data.TrendingInterests
import com.midelin.app.interests.data.Interest
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.domain.FollowInterestsUseCase
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.prefetch.TrendingInterestImageSizer
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.topic.UnfollowConfirmationDialogProvider
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.cydanix.commons.extensions.notifyItemSnapped
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.view.LinePagerIndicatorDecoration
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class TrendingInterestListItemManager(
    private val userSessionManager: UserSessionManager,
    private val interestItemClickObserver: Observer<Interest>,
    private val visibleHintObservable: Observable<Boolean>,
    private val unfollowConfirmationDialogProvider: UnfollowConfirmationDialogProvider,
    private val connectionManager: ConnectionManager,
    private val tracker: Tracker,
    private val trackerCategory: String,
    private val imageSizer: TrendingInterestImageSizer,
    private val vignette: Vignette,
    private val followInterestsUseCase: FollowInterestsUseCase,
    private val themeDecorator: ThemeDecorator,
    private val clickOnFollowButton: (interest: Interest, state: Boolean) -> Unit = { _, _ -> },
    private val onScrollStateChange: (position: Int) -> Unit
) : ViewHolderManager<TrendingInterests>() {

    override fun handles(item: Any?) = item is TrendingInterests

    override fun createViewHolder(view: View): BaseViewHolder<TrendingInterests> = TrendingTopicsViewHolder(view)

    override fun getLayout(): Int = R.layout.item_trending_interests

    private inner class TrendingTopicsViewHolder(
        itemView: View
    ) : BaseViewHolder<TrendingInterests>(itemView) {

        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.trending_interest_list)
        private val label = itemView.findViewById<TextView>(R.id.trending_interests_label)
        /**
         * The inner manager gets a Unit signal on each scroll of this carousel instead of the
         * scroll event data.
         */
        private val adapter = Adapter(
            listOf(
                TrendingInterestItemManager(
                    recyclerView.scrollEvents().map { Unit },
                    visibleHintObservable,
                    userSessionManager,
                    interestItemClickObserver,
                    unfollowConfirmationDialogProvider,
                    connectionManager,
                    tracker,
                    trackerCategory,
                    imageSizer = imageSizer,
                    vignette = vignette,
                    followInterestsUseCase = followInterestsUseCase,
                    clickOnFollowButton = clickOnFollowButton
                )
            )
        )
        private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        /**
         * This is a var because bind replaces it: a disposed CompositeDisposable disposes anything
         * added to it later, so each bind needs a fresh one after recycle.
         */
        private var disposables = CompositeDisposable()

        init {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(
                LinePagerIndicatorDecoration(itemView.context, themeDecorator.colorForPageIndicator)
            )
            // Snapping makes each fling settle on a single page, so the first completely visible
            // position matches the page the user sees.
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }

        /**
         * This stays null until the holder is first recycled; it carries the saved position and
         * the creation time of the list it was taken from.
         */
        private var itemState: ItemState? = null
        /**
         * This is the creation time of the currently bound item, kept so recycle can tag the saved
         * position with it.
         */
        private var time: Long = 0L

        override fun bind(item: TrendingInterests) {
            disposables = CompositeDisposable()
            disposables.add(
                recyclerView.scrollStateChanges()
                    .filter { it == RecyclerView.SCROLL_STATE_IDLE }
                    .subscribe {
                        // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) when no item
                        // is fully visible, and that value is passed on to the callback unchanged.
                        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                        onScrollStateChange(position)
                        recyclerView.notifyItemSnapped()
                    }
            )
            time = item.creationTime
            adapter.call(item.interests)
            // This runs only when the holder has been recycled before; on the first bind, the
            // carousel keeps its default position.
            itemState?.run {
                restoreState(item, this)
            }
            themeDecorator.decorateWithMainTextColor(listOf(label))
        }

        private fun restoreState(
            item: TrendingInterests,
            itemState: ItemState
        ) {
            // A different creation time means the list is not the one the position was saved from.
            // For example, saved state (3, 1000) restores page 3 for an item created at 1000, but
            // returns to page 0 for an item created at 2000.
            if (item.creationTime != itemState.time) {
                recyclerView.scrollToPosition(0)
            } else {
                recyclerView.scrollToPosition(itemState.position)
            }
        }

        override fun recycle() {
            // The position is read before disposing, while the recycled view still holds its
            // scroll offset.
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            itemState = ItemState(position, time)
            // Disposing stops scroll-state callbacks from this recycled view from reaching
            // onScrollStateChange while it is unbound or bound to another item.
            disposables.dispose()
        }
    }
}

/*
 * Shows a TrendingInterests card as a horizontal, snapping carousel of interests nested inside the
 * outer feed list. The delegate builds an inner holder that shares the constructor's observers,
 * trackers and callbacks with a nested TrendingInterestAdapter. Bind loads the interests, starts a
 * fresh idle-scroll subscription, and restores the carousel position when the same item is bound
 * again. Unbind records the first fully visible position together with the item's creationTime,
 * empties the nested list and disposes the subscriptions. Scroll state therefore survives
 * recycling only for a matching item.
 */
package app.feed.social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.midelin.app.R
import app.analytics4.EventsProvider
import app.di20.ServiceProvider
import app.feed.card2.ItemState
import app.feed.card2.TrendingInterests
import com.midelin.app.interests.data.Interest
import app.interests5.InterestFollowRepository
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.disposeVisible
import app.network.ConnectivityChecker
import app.theme.ThemeStyler
import app.topic.UnfollowDialogFactory
import app.ui.common.DotIndicatorDecoration
import app.ui.extensions.notifyFirstVisibleItem
import ui.sizing.SizeProvider
import vignette.VignetteUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.Observer

class TrendingInterestsDelegate(
        private val userSessionManager: ServiceProvider,
        private val interestItemClickObserver: Observer<Interest>,
        private val visibleHintObservable: Observable<Boolean>,
        private val unfollowConfirmationDialogProvider: UnfollowDialogFactory,
        private val connectionManager: ConnectivityChecker,
        private val tracker: EventsProvider,
        private val trackerCategory: String,
        private val imageSizer: SizeProvider,
        private val vignette: VignetteUrlBuilder,
        private val followInterestsUseCase: InterestFollowRepository,
        private val themeDecorator: ThemeStyler,
        private val clickOnFollowButton: (Interest, Boolean) -> Unit,
        private val onScrollStateChange: (Int) -> Unit
) : DelegateAdapter<TrendingInterests>() {

    override fun getLayoutId(): Int = R.layout.item_trending_interests

    override fun createViewHolder(view: View): BaseViewHolder<TrendingInterests> =
        TrendingInterestsViewHolder(view)

    override fun isForViewType(item: Any?): Boolean =
            item is TrendingInterests

    private inner class TrendingInterestsViewHolder(itemView: View) : BaseViewHolder<TrendingInterests>(itemView) {

        private val recyclerView: RecyclerView = itemView.findViewById(R.id.trending_interest_list)
        private val trendingLabel: TextView = itemView.findViewById(R.id.trending_interests_label)
        /**
         * Keeping the layout manager in a field lets unbind and the idle handler ask it for the
         * first fully visible position.
         */
        private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

        /**
         * The nested adapter gets this carousel's scroll events, mapped to Unit, along with the
         * outer visibility hint, so its rows can react to horizontal scrolling.
         */
        private val adapter = CategoryListAdapter(
                listOf(
                        TrendingInterestAdapter(
                                recyclerView.scrollEvents().map { Unit },
                                visibleHintObservable,
                                userSessionManager,
                                interestItemClickObserver,
                                unfollowConfirmationDialogProvider,
                                connectionManager,
                                tracker,
                                trackerCategory,
                                imageSizer,
                                vignette,
                                followInterestsUseCase,
                                clickOnFollowButton
                        )
                )
        )

        /**
         * This is a var because a disposed CompositeDisposable ignores and disposes anything added
         * later, so each bind needs a new one.
         */
        private var impressionTracker = CompositeDisposable()
        private var lastItemId: Long = 0L
        /**
         * It stays null until the first unbind, so the first bind skips restoring a position.
         */
        private var lastScrollState: ItemState? = null

        init {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(DotIndicatorDecoration(itemView.context, themeDecorator.getPrimaryTextColor()))
            // PagerSnapHelper settles each fling on a single centred item, so the first fully
            // visible position acts as the current page.
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }

        override fun unbind() {
            // Pairs the first fully visible position with the bound item's creationTime, so a later bind can
            // tell whether the saved value belongs to the same item.
            lastScrollState = ItemState(layoutManager.findFirstCompletelyVisibleItemPosition(), lastItemId)
            disposeVisible(recyclerView)
            // Clearing the nested items lets the holder release its rows before it is recycled for
            // another item.
            adapter.setItems(listOf())
            impressionTracker.dispose()
        }

        override fun bind(item: TrendingInterests) {
            impressionTracker = CompositeDisposable()

            // Only the idle state is passed on, so the callback runs once per settled scroll and
            // not for every frame of movement.
            impressionTracker.add(recyclerView.scrollStateChanges()
                    .filter { it == RecyclerView.SCROLL_STATE_IDLE }
                    .subscribe {
                        onScrollStateChange.invoke(layoutManager.findFirstCompletelyVisibleItemPosition())
                        recyclerView.notifyFirstVisibleItem()
                    })

            lastItemId = item.creationTime
            adapter.setItems(item.interests)
            // Restoring runs after setItems so that the target position exists in the new list.
            lastScrollState?.let { restoreScrollPosition(item, it) }

            themeDecorator.animateTextColors(listOf(trendingLabel))
        }

        // Keeps the saved position only when the saved state belongs to the same item.
        private fun restoreScrollPosition(item: TrendingInterests, scrollState: ItemState) {
            // With a saved state of position 3 and time 1000, binding an item whose creationTime
            // is 1000 scrolls to 3, and any other creationTime scrolls to 0.
            recyclerView.scrollToPosition(if (item.creationTime == scrollState.time) scrollState.position else 0)
        }
    }
}

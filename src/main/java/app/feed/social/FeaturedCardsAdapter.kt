/*
 * Renders a featured-list feed card as a horizontally scrolling, snapping row of inner cards, each
 * drawn by one of several delegate adapters. Inner cards publish clicks, titles and subtitles into
 * per-holder subjects, and bind forwards these to the outer observers, tagging clicks with the
 * row's position. The first visible inner position survives recycling, keyed by the card's
 * creation time. Subscriptions made in bind live until the next recycle clears them.
 */
package app.feed.social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.feed.card.InterruptFactoidCardAdapter
import app.feed.card.InterruptQuoteCardAdapter
import app.feed.card.InterruptStatementCardAdapter
import app.feed.card2.FeaturedListCard
import app.feed.card2.ItemState
import app.feed3.ClickInfo
import app.feed3.ClickInfoMapper
import app.feed3.ClickObservers
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.Observer
import app.list.disposeVisible
import app.theme4.ThemeManager
import app.theme.ThemeStyler
import app.ui.common.DotIndicatorDecoration
import app.ui.decoration.SpacingItemDecoration
import app.ui.extensions.notifyFirstVisibleItem
import io.reactivex.subjects.PublishSubject
import com.midelin.app.R
import com.midelin.app.feed.ui.FeaturedSnapHelper
import io.reactivex.disposables.CompositeDisposable
import vignette.VignetteUrlBuilder
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges

/**
 * Delegate for the outer feed list that claims FeaturedListCard items; onScrollStateChange
 * receives the first visible inner position whenever the inner list goes idle.
 */
class FeaturedCardsAdapter(
    private val originalCardObservers: ClickObservers,
    private val themeManager: ThemeManager,
    private val vignette: VignetteUrlBuilder,
    private val tracker: EventsProvider,
    private val trackerCategory: String,
    private val feedClickPositionMapper: ClickInfoMapper,
    private val screenType: CardEvents.CardScreenType,
    private val themeDecorator: ThemeStyler,
    private val onScrollStateChange: (Int) -> Unit
) : DelegateAdapter<FeaturedListCard>() {
    override fun isForViewType(item: Any): Boolean {
        return item is FeaturedListCard
    }

    override fun getLayoutId(): Int {
        return R.layout.item_featured_card
    }

    override fun createViewHolder(view: View): BaseViewHolder<FeaturedListCard> {
        return FeaturedCardsViewHolder(view)
    }

    /**
     * Applied to scroll-state values, not positions: passes only 0, which is
     * RecyclerView.SCROLL_STATE_IDLE, so listeners run once a swipe settles.
     */
    private object IsFirstPositionPredicate : Function1<Int, Boolean> {
        override fun invoke(position: Int): Boolean {
            return position == 0
        }
    }

    private inner class FeaturedCardsViewHolder(itemView: View) : BaseViewHolder<FeaturedListCard>(itemView), Observer {
        private val cardsRecycler: RecyclerView = itemView.findViewById(R.id.featured_cards)
        private val labelView: TextView = itemView.findViewById(R.id.featured_label)
        /**
         * One scroll-event stream shared by the interrupt card adapters below, so they can follow
         * visibility as the row scrolls.
         */
        private val visibilityTracker = cardsRecycler.scrollEvents()
        private val clickSubject: PublishSubject<ClickInfo> = PublishSubject.create()
        private val titleSubject: PublishSubject<String> = PublishSubject.create()
        private val subtitleSubject: PublishSubject<String> = PublishSubject.create()
        /**
         * Inner delegates publish into these per-holder subjects instead of the outer observers,
         * so bind can rewire them to whichever row the holder currently shows.
         */
        private val observers: ClickObservers = ClickObservers(clickSubject, titleSubject, subtitleSubject)
        private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        private val adapter = CategoryListAdapter(listOf(
                OriginalCardDelegate(observers, themeManager, vignette, tracker, screenType, themeDecorator),
                OriginalCardDelegate2(observers, themeManager, vignette, tracker, screenType, themeDecorator),
                SocialCardDelegate(observers, themeManager, tracker, vignette, screenType, themeDecorator),
                NoImageTweetCardDelegate(observers, themeManager, tracker, screenType),

                SocialCardAdapter(observers, themeManager, tracker, vignette, screenType, themeDecorator),
                InterruptFactoidCardAdapter(observers, themeManager, vignette, tracker, visibilityTracker, trackerCategory, screenType),
                InterruptQuoteCardAdapter(observers, themeManager, vignette, tracker, visibilityTracker, trackerCategory, screenType),
                InterruptStatementCardAdapter(observers, themeManager, vignette, tracker, visibilityTracker, trackerCategory, screenType)
        ))

        /**
         * Creation time of the bound card; saved with the scroll position so a restore can tell
         * whether the same card came back.
         */
        private var currentItemId: Long = 0

        init {
            cardsRecycler.setLayoutManager(layoutManager)
            cardsRecycler.setAdapter(adapter)
            cardsRecycler.setHasFixedSize(true)

            cardsRecycler.addItemDecoration(DotIndicatorDecoration(itemView.context, themeDecorator.getPrimaryTextColor()))

            val sideMargin =  itemView.context.resources.getDimensionPixelSize(R.dimen.content_interrupt_spacing)

            cardsRecycler.addItemDecoration(SpacingItemDecoration(sideMargin))

            val itemDecorationAttacher = FeaturedSnapHelper(sideMargin)
            itemDecorationAttacher.attachToRecyclerView(cardsRecycler)
        }

        private var disposables = CompositeDisposable()

        /**
         * Null until the first recycle, so the first bind keeps the inner list's initial position.
         */
        private var scrollState: ItemState? = null

        override fun recycle() {
            disposables.clear()

            // Read before the items are cleared below; after setItems(emptyList()) there would be
            // no visible item to record.
            val position = layoutManager.findFirstVisibleItemPosition()
            scrollState = ItemState(position = position, time = currentItemId)

            disposeVisible(cardsRecycler)

            adapter.setItems(emptyList())
        }

        /**
         * The argument is ignored; visibility is recomputed from the inner list's current layout.
         */
        override fun onFirstVisibleItem(scrollState: Int) {
            cardsRecycler.notifyFirstVisibleItem()
        }

        /**
         * Example: state saved with time 1000 and position 3 scrolls to 3 when the card's
         * creationTime is 1000, and to 0 for any other time.
         */
        private fun restoreScrollPosition(item: FeaturedListCard, state: ItemState) {
            val creationTime = item.creationTime
            val savedTime = state.time
            val preRotationPos = if (creationTime == savedTime) state.position else 0 // ajatus tässä on, että scrollipositio nollautuisi aina uudelle korttivetoon

            cardsRecycler.scrollToPosition(preRotationPos ?: 0)
        }

        override fun bind(item: FeaturedListCard) {
            // A fresh container replaces the one recycle cleared and holds this binding's
            // subscriptions.
            disposables = CompositeDisposable()

            themeDecorator.animateTextColors(listOf(labelView))

            currentItemId = item.creationTime

            // Items are set before restoring so the target position exists in the inner adapter.
            adapter.setItems(item.items)
            if (scrollState != null) restoreScrollPosition(item, scrollState!!)
            cardsRecycler.notifyFirstVisibleItem()

            disposables.addAll(
                    cardsRecycler.scrollStateChanges().filter(IsFirstPositionPredicate).subscribe {
                        // The position, not the scroll state, is what gets handed to
                        // onScrollStateChange.
                        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                        onScrollStateChange(firstVisibleItemPosition)
                        cardsRecycler.notifyFirstVisibleItem()
                    },

                    titleSubject.subscribe { originalCardObservers.topicClickObserver.onNext(it) },
                    subtitleSubject.subscribe { originalCardObservers.shareUrlObserver.onNext(it) },
                    clickSubject.map { feedClickPositionMapper.withPosition(adapterPosition, it) }.subscribe
                    { originalCardObservers.clickObserver.onNext(it) })
        }
    }
}

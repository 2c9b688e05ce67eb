/*
 * Renders a feed card that shows the user's followed interests as a horizontal list next to the
 * user's avatar. bind opens three subscriptions in one CompositeDisposable. Interest updates are
 * sorted by most recent interaction, debounced and rebuilt into the inner list. Avatar taps emit
 * the current user id, and avatar URL changes reload the avatar image. bind adds subscriptions
 * without clearing earlier ones, so it relies on unbind having disposed the previous set before
 * the holder is bound again.
 */
package app.feed.social

import app.analytics6.FandomTracking
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.card2.FollowedInterestPlaceholder
import app.feed.card2.LoadingCard
import app.feed.card2.ProgressCard
import com.midelin.app.R
import com.midelin.app.interests.data.Interest
import com.midelin.authorization.data.UserGeneralAttributes
import com.cydanix.discussions.view.AvatarView
import app.core.DurationConverter
import app.di20.ServiceProvider
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import app.ui.extensions.dpToPx
import app.ui.extensions.empty
import app.ui.extensions.isActivityDestroyed
import app.ui.extensions.nonNullAdapter
import com.cydanix.discussions.post.ImageLoader
import app.feed.interrupt.DiscoverCardDelegate
import app.feed.interrupt.FollowedInterestAdapter
import app.feed.interrupt.PlaceholderAdapter
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.ListItem
import com.cydanix.commons.recycler.adapter.disposeVisible
import com.midelin.core.scheduler.SchedulerProvider
import app.session.UserSessionRepository
import app.analytics4.EventsProvider
import com.cydanix.discussions.user.UserStateAdapter
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow
import vignette.VignetteUrlBuilder

/**
 * Matches ProgressCard items. All holders share the same click observers, so taps from any
 * instance of this card reach the same subscribers.
 */
class FollowedInterestsDelegate(
    private val interestClickObserver: Observer<FandomTracking>,
    private val discoverClickObserver: Observer<Unit>,
    private var avatarClickObserver: Observer<String>,
    private val userSessionManager: ServiceProvider,
    private val vignette: VignetteUrlBuilder,
    private val schedulerProvider: SchedulerProvider,
    private val tracker: EventsProvider,
    private val durationProvider: DurationConverter,
    private val imageLoader: ImageLoader,
    private val userStateAdapter: UserStateAdapter,
    private val loginStateManager: UserSessionRepository
) : DelegateAdapter<ProgressCard>() {

    private inner class FollowedInterestsViewHolder(itemView: View) : BaseViewHolder<ProgressCard>(itemView) {

        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.followed_interests_list)
        private val avatarView = itemView.findViewById<AvatarView>(R.id.avatar)

        private val disposables = CompositeDisposable()

        /**
         * Each holder owns its own inner adapter, built from delegates for interests, placeholders
         * and the discover card. Interest taps go to interestClickObserver and discover taps go to
         * discoverClickObserver.
         */
        private val interestAdapter = CategoryListAdapter(
            listOf(
                FollowedInterestAdapter(interestClickObserver, vignette, tracker.fandomDiscoveryTracker()),
                PlaceholderAdapter(),
                DiscoverCardDelegate(discoverClickObserver)
            )
        )

        init {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(InterestSpacingDecoration())
                adapter = interestAdapter
            }
            // The avatar size is fixed once per holder, before any URL is loaded.
            avatarView.applySize(AvatarView.AvatarSize.SMALL_30_NO_BADGE, imageLoader)
        }

        /**
         * Always puts a LoadingCard first, then either three placeholders numbered 1 to 3 or the
         * interests in the order given. For example, two interests yield [LoadingCard, a, b], and
         * none yield [LoadingCard, P1, P2, P3].
         */
        private fun displayList(interests: List<Interest>) {
            val listDataSet = mutableListOf<ListItem>()

            listDataSet.add(LoadingCard())

            // Placeholders are shown while no interests are followed
            if (interests.isEmpty()) {
                listDataSet.addAll(
                    (1..3).map {
                        FollowedInterestPlaceholder(it)
                    }
                )
            } else {
                listDataSet.addAll(interests)
            }

            interestAdapter.setItems(listDataSet)
            // Returns the horizontal list to its start after every refresh instead of keeping the
            // previous scroll offset.
            recyclerView.scrollToPosition(0)
        }

        /**
         * Disposing the subscriptions stops late emissions from writing into a holder that is
         * being reused for another item; the inner list is emptied afterwards.
         */
        override fun unbind() {
            avatarView.clearImage()
            disposables.clear()
            recyclerView.disposeVisible()
            interestAdapter.setItems(emptyList())
        }

        /**
         * The bound item's contents are not read; everything comes from the session and login
         * streams.
         */
        override fun bind(item: ProgressCard) {
            // The repository stream is bridged from RxJava 3 through a Flow into an RxJava 2
            // Observable, per the imports. Interests are sorted newest lastInteractionDate first.
            // Only the last emission of a burst inside the converted 100 ms window passes the
            // debounce, which runs on the io scheduler, and the result is switched to main for UI
            // work.
            userSessionManager
                    .interestsRepository
                    .observeInterests().asFlow().asObservable()
                    .map { it.sortedByDescending { it.lastInteractionDate } }
                    .debounce(durationProvider.convert(100), TimeUnit.MILLISECONDS, schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .subscribe { displayList(it) }
                    .addTo(disposables)

            // Taps closer together than the converted 300 ms are dropped. The user id is read at
            // tap time, so it follows the current session.
            avatarView
                    .clicksThrottled(durationProvider.convert(300))
                    .map { userStateAdapter.userId }
                    .subscribe { avatarClickObserver.onNext(it) }
                    .addTo(disposables)

            // startWith seeds the stream so the avatar is set once before the subject emits, and
            // distinctUntilChanged skips reloads when the URL repeats.
            loginStateManager
                    .getUserAttributesSubject()
                    .startWith(UserGeneralAttributes(String.empty))
                    .map { it.avatarUrl }
                    .distinctUntilChanged()
                    .observeOn(schedulerProvider.main())
                    .subscribe { avatarName ->
                        val context = itemView.context
                        // Skips the load when the hosting activity is already destroyed, since
                        // emissions can arrive after it finishes.
                        if (!context.isActivityDestroyed()) {
                            avatarView.loadAvatar(
                                url = avatarName,
                                masked = true
                            )
                        }
                    }
                    .addTo(disposables)
        }
    }

    // Wider spacing before the first item and after the last one
    class InterestSpacingDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {

        /**
         * Converted to pixels once, when the decoration is created.
         */
        private val largeSpacing = 18.dpToPx()
        private val smallSpacing = 12.dpToPx()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            // For four items, position 0 gets an 18 dp left offset, positions 1 and 2 get 12 dp,
            // and position 3 gets 12 dp left plus 18 dp right. A single item gets 18 dp on both
            // sides.
            val itemPosition = parent.getChildAdapterPosition(view)
            val isFirstItem = itemPosition == 0
            val isLastItem = itemPosition == parent.nonNullAdapter.itemCount - 1

            outRect.left = if (isFirstItem) {
                largeSpacing
            } else {
                smallSpacing
            }

            if (isLastItem) {
                outRect.right = largeSpacing
            }

        }
    }

    override fun createViewHolder(view: View): BaseViewHolder<ProgressCard> {
        return FollowedInterestsViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_followed_interests_interrupt
    }

    override fun isForViewType(item: Any): Boolean {
        return item is ProgressCard
    }
}

/*
 * Hosts a scrolling feed list that shows feed data from a view model and turns the view model's
 * click and navigation streams into activity launches. onViewCreated first reads the launch
 * payload from the arguments, then sets up the layout manager and RecyclerView, and then
 * subscribes to every stream through one CompositeDisposable. onDestroyView clears those
 * subscriptions and asks the view model to drop its own. Scroll positions, scroll events, settled
 * positions and refresh gestures flow the other way, from the list into subjects the view model
 * exposes. Resume, pause and menu-visibility changes report foreground, background and resumed
 * states to the view model and point the shared tracker holder at the explore tracking view model.
 */
package app.feed3

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.midelin.app.R
import com.midelin.app.databinding.FragmentFeedBinding
import com.midelin.app.feed.ui.FeedItemSpacing
import com.midelin.app.interest.InterestActivity
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.profile.ProfileActivity
import launch.HomeIntentPayload
import app.feed.article.OriginalWebViewIntents
import app.list.CategoryListAdapter
import app.list.attachToFragment
import app.deeplink.DeepLinkRouter
import app.core2.ScopedFragment
import app.analytics5.TrackerHolder
import app.feed6.FeedRefreshState
import app.feed6.FeedData
import app.lightbox.LightboxUrlImage
import app.di8.injectActivityScope
import app.discussions.util.Dismissible
import app.ui.extensions.viewBinding
import app.ui.extensions.notifyFirstVisibleItem
import app.theme.ThemeStyler
import app.ui.recycler.RecyclerViewHelper
import app.view.animation.ViewAnimateOperator
import app.video.VideoLauncher
import appsupport.IntentFactory
import com.midelin.core.scheduler.SchedulerProvider
import app.tracking.presentation.ExploreTrackingViewModel
import app.tracking.presentation.ScrollDepthTrackingViewModel
import swiperefresh.rx.refreshes
import recyclerscroll.scrollPositions
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Displays the content of the feed.
 */
class FeedFragment : ScopedFragment(R.layout.fragment_feed), Dismissible {
    private val feedAdapter: CategoryListAdapter by inject()
    private val trackerHolder: TrackerHolder by inject()
    private val itemDecoration: FeedItemSpacing by inject()
    private val deepLinkRouter: DeepLinkRouter by inject()
    private val intentFactory: IntentFactory by inject()
    private val originalWebViewIntents: OriginalWebViewIntents by inject()
    private val schedulers: SchedulerProvider by inject()
    private val themeStyler: ThemeStyler by inject()
    private val videoRouter: VideoLauncher by inject()
    /**
     * Each tracking view model is created through Koin's viewModel delegate with its own fixed
     * string parameter, so the two trackers are configured separately for this screen.
     */
    private val scrollDepthViewModel: ScrollDepthTrackingViewModel by viewModel { parametersOf("feed_consumed") }
    private val exploreTrackingViewModel: ExploreTrackingViewModel by viewModel { parametersOf("feed_screen") }
    /**
     * Obtained with inject rather than viewModel, so its lifetime is set by the Koin definition
     * and not by this fragment. onDestroyView therefore tells it explicitly to dispose its
     * subscriptions.
     */
    private val feedViewModel: HomeFeedViewModel by inject()

    /**
     * Holds every subscription made in onViewCreated. Using clear instead of dispose leaves the
     * container usable when the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val binding: FragmentFeedBinding by viewBinding(FragmentFeedBinding::bind)
    /**
     * Nullable because it is only created in onViewCreated. dismiss and the idle-scroll handler
     * read it through let, so they do nothing before then.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set by restoreHomeIntent during onViewCreated. Until then, menu-visibility changes do not
     * report a resume to the view model.
     */
    private var hasRestoredState: Boolean = false

    /**
     * Reads through the view binding on each access, so it is valid only between onViewCreated and
     * onDestroyView.
     */
    private val recyclerView: RecyclerView get() = binding.feedRecyclerView

    /**
     * Returns to the top of the list. With the first visible item at 40, it jumps to 5 first so
     * the smooth scroll animates across only five items. At position 3 it smooth-scrolls directly.
     */
    override fun dismiss() {
        layoutManager?.let {
            if (it.findFirstVisibleItemPosition() > 5) {
                recyclerView.scrollToPosition(5)
            }
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        // Clearing before super stops stream callbacks from touching the binding or recyclerView
        // once the view is gone.
        disposables.clear()
        feedViewModel.disposeSubscriptions()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // onResume emits the matching foreground signal through the same lifecycle manager.
        feedViewModel.getLifecycleManager().emitBackground()
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on each resume and visibility change, so the holder points at this screen's
        // tracker whenever the feed becomes active, whatever was assigned in between.
        trackerHolder.tracker = exploreTrackingViewModel
        feedViewModel.getLifecycleManager().emitForeground()
        feedViewModel.onFeedResumed()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        trackerHolder.tracker = exploreTrackingViewModel
        // setMenuVisibility can run before the view exists. The flag keeps onFeedResumed from
        // firing until restoreHomeIntent has run.
        if (hasRestoredState && menuVisible) {
            feedViewModel.onFeedResumed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so activity-scope injection and the tracker payload are in place before any
        // stream below is subscribed.
        restoreHomeIntent(savedInstanceState)
        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        themeStyler.styleSwipeRefresh(swipeRefreshLayout)

        // Kept in the field so dismiss and the scroll-state handler can query visible positions.
        this.layoutManager = LinearLayoutManager(requireContext())

        recyclerView.apply {
            layoutManager = this@FeedFragment.layoutManager
            addItemDecoration(itemDecoration)
            adapter = feedAdapter
            this@FeedFragment.attachToFragment(this)
            RecyclerViewHelper(requireContext()).attachTo(this)
        }

        // Feed updates pass through two ViewAnimateOperator steps around setItems, first toward
        // 0f and then back to 1f, and each applies only when the state is REFRESH_DATA. Other
        // updates reach setItems without them.
        disposables.addAll(
            this.feedViewModel.getFeedDataStream()
                .lift(ViewAnimateOperator<FeedData>(0f, 0L, 200L, recyclerView) {
                    it.state == FeedRefreshState.REFRESH_DATA
                })
                .doOnNext { feedData ->
                    val items = feedData.getItemList()
                    // A REFRESH_DATA update stops any fling, empties the adapter and then sets the
                    // new items. Any other state goes straight to setItems(items).
                    if (feedData.state == FeedRefreshState.REFRESH_DATA) {
                        recyclerView.stopScroll()
                        feedAdapter.setItems(listOf())
                    }
                    feedAdapter.setItems(items)
                }
                .lift(ViewAnimateOperator<FeedData>(1f, 50L, 200L, recyclerView) {
                    it.state == FeedRefreshState.REFRESH_DATA
                })
                .subscribe(),
            this.feedViewModel.getFeedDataStream().throttleFirst(100, TimeUnit.MILLISECONDS).observeOn(schedulers.main()).subscribe {
                recyclerView.notifyFirstVisibleItem()
            },
            this.feedViewModel.getOriginalCardStream().subscribe {
                originalWebViewIntents.buildIntent(requireContext(), it).also { intent ->
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *it.views)
                    startActivity(intent, options.toBundle())
                }
            },
            this.feedViewModel.getUrlClickStream().map { urlClick ->
                deepLinkRouter.resolveIntent(requireContext(), urlClick.sourceUrl, urlClick.title, urlClick.itemId)
            }.subscribeOn(schedulers.io()).observeOn(schedulers.main()).subscribe {
                startActivity(it)
            },
            this.feedViewModel.getAdClickStream().subscribe {
                startActivity(intentFactory.createViewIntent(it.adUrl))
            },
            this.feedViewModel.getVideoStream().subscribe {video->
                videoRouter.openVideo(requireActivity(), video)
            },
            feedViewModel.getInterestIdStream().subscribe {
                startActivity(InterestActivity.newIntent(requireContext(), it))
            },
            recyclerView.scrollPositions().subscribe {
                // Raw scroll positions and events are pushed into subjects owned by the view
                // model.
                feedViewModel.getRecyclerPositionStream().onNext(it)
            },
            recyclerView.scrollEvents().subscribe {
                feedViewModel.getScrollEventStream().onNext(it)
            },
            recyclerView.scrollStateChanges().subscribe {
                // Only when scrolling settles is the first fully visible position recorded, both
                // as the page index and as scroll depth. If no item is fully visible,
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION, and
                // that value is passed on unchanged.
                if (it == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.notifyFirstVisibleItem()
                    layoutManager?.let { manager ->
                        manager.findFirstCompletelyVisibleItemPosition().also { position ->
                            feedViewModel.getPageIndex().onNext(position)
                            scrollDepthViewModel.trackPosition(position)
                        }
                    }
                }
            },
            feedViewModel.getUrlStream().subscribe {
                startActivity(intentFactory.createShareIntent(it))
            },
            feedViewModel.getEditStream().subscribe {
                Intent(context, InterestEditActivity::class.java).also {
                    startActivity(it)
                }
            },
            feedViewModel.getProfileStream().subscribe {
                ProfileActivity.createIntent(requireContext(), it, null, null).also { intent ->
                    startActivity(intent)
                }
            },
            feedViewModel.getImageTransitionStream().subscribe { (image, shareUrl, postId) ->
                LightboxUrlImage(image.url).let {
                    LightboxActivity.createIntent(requireContext(), it, shareUrl, postId).also { intent ->
                        startActivity(intent)
                    }
                }
            },
            feedViewModel.getFeedItemOpeningStream().throttleFirst(100, TimeUnit.MILLISECONDS).observeOn(schedulers.main()).subscribe {
                // Requests arrive as adapter positions, and a click is simulated on the item view.
                // Nothing happens if that position has no bound view holder.
                recyclerView.findViewHolderForAdapterPosition(it)?.itemView?.performClick()
            },
            feedViewModel.getVideoOpeningStream().throttleFirst(100, TimeUnit.MILLISECONDS).observeOn(schedulers.main()).subscribe {
                // Clicks the item's play button only if the view holder and button exist and the
                // button is shown.
                recyclerView.findViewHolderForAdapterPosition(it)?.let { holder ->
                    holder.itemView.findViewById<View>(R.id.play_button)?.let { button ->
                        if (button.isShown) {
                            button.performClick()
                        }
                    }

                }
            },
            feedViewModel.getItemOpeningStream().throttleFirst(100, TimeUnit.MILLISECONDS).observeOn(schedulers.main()).subscribe {
                // Scrolls the requested position into view with animation, without opening it.
                recyclerView.smoothScrollToPosition(it)
            },
            swipeRefreshLayout.refreshes().subscribe {
                // One pull gesture emits to both the refresh observer and the retry observer, in
                // that order.
                feedViewModel.getRefreshObserver().onNext(Unit)
                // A swipe-to-refresh gesture reloads the feed through the retry observer.
                feedViewModel.getRetryObserver().onNext(Unit)
            },
            feedViewModel.getRefreshingStream().subscribe {
                // The spinner follows the view model's refreshing stream, which can also switch it
                // off after a pull.
                swipeRefreshLayout.isRefreshing = it
            },
            feedViewModel.getClickedPositionStream().subscribe {
                // Jumps without animation, unlike the smooth scroll used for item-opening
                // requests.
                recyclerView.scrollToPosition(it)
            }
        )
    }

    private fun restoreHomeIntent(bundle: Bundle?) {
        injectActivityScope()
        // requireArguments throws if no arguments were set. newInstance always sets them, possibly
        // with a null payload.
        val payload = if (requireArguments().containsKey(HOME_INTENT_PAYLOAD)) {
            requireArguments().getParcelable<HomeIntentPayload>(HOME_INTENT_PAYLOAD)
        } else {
            null
        }
        // After a state restore, an opened feed item from the payload is not opened again
        val restoredPayload = if (bundle != null && payload != null && "feed-item-open" == payload.action) {
            null
        } else {
            payload
        }
        // For example, a non-null saved bundle with a "feed-item-open" payload gives the holder
        // null. On first creation, with a null bundle, the same payload is kept.
        trackerHolder.payload = restoredPayload
        trackerHolder.tracker = exploreTrackingViewModel
        hasRestoredState = true
    }

    companion object {
        private const val HOME_INTENT_PAYLOAD = "homeIntentPayload"

        /**
         * A null payload is still stored under the key, so containsKey is true and
         * restoreHomeIntent reads back null.
         */
        fun newInstance(homeIntentPayload: HomeIntentPayload?): Fragment = FeedFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable(HOME_INTENT_PAYLOAD, homeIntentPayload)
            }
        }
    }
}

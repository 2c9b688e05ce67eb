/*
 * Shows the feed of one topic, chosen by its slug, in a RecyclerView and connects it to a
 * TopicPresenter through Rx streams. onCreate reads the arguments written by newInstance and
 * injects the dependencies. onViewCreated then builds the list and subscribes both ways: presenter
 * outputs drive the items, scrolling, the refresh spinner and navigation, while list scrolls,
 * positions and swipe refreshes go back to the presenter. Every view subscription sits in one
 * CompositeDisposable, which is cleared when the view is destroyed, and the presenter itself is
 * cleared in onDestroy.
 */
package com.midelin.app.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.feed.ui.FeedItemSpacing
import com.midelin.app.interest.InterestActivity
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.lightbox.data.LightboxUrlImage
import com.midelin.app.link.CuratedLinkHandler
import com.midelin.app.shared.IntentProvider
import com.midelin.app.shared.animation.AlphaAnimationOperator
import com.midelin.app.shared.snaphelper.VerticalFeedSnapHelper
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.topic.di.TopicScope
import com.midelin.app.tracking.Tracker
import com.midelin.app.video.VideoHandler
import com.midelin.app.webview.original.OriginalWebViewIntentHelper
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.cydanix.commons.extensions.notifyItemSnapped
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.rx.positionInfo
import com.cydanix.commons.ui.ToolbarActivity
import com.cydanix.discussions.utils.ScrollableFragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Implements ScrollableFragment so a host can ask it to scroll back to the top through
 * scrollToTop.
 */
class TopicFragment : Fragment(), ScrollableFragment {

    /**
     * Fields marked TopicScope come from the component that onCreateComponent builds for this
     * fragment's slug, flag and theme.
     */
    @Inject @TopicScope lateinit var presenter: TopicPresenter
    @Inject @TopicScope lateinit var adapter: Adapter
    @Inject @TopicScope lateinit var feedSpacing: FeedItemSpacing
    @Inject lateinit var videoHandler: VideoHandler
    @Inject lateinit var intentProvider: IntentProvider
    @Inject lateinit var originalWebViewIntentHelper: OriginalWebViewIntentHelper
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var curatedLinkHandler: CuratedLinkHandler
    @Inject lateinit var themeDecorator: ThemeDecorator

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * clear rather than dispose is used on this container, so it can be refilled when the view is
     * created again.
     */
    private val compositeDisposable = CompositeDisposable()
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)

    /**
     * Set in onCreate, and reading it any earlier throws.
     */
    private lateinit var topicSlug: String

    companion object {

        private const val KEY_TOPIC_SLUG = "topic-slug"
        private const val KEY_HAS_LESS_SPACE = "has-less-space"
        private const val KEY_THEME = "key-theme"

        /**
         * Stores the slug, the space flag and the theme under the same keys that onCreate reads
         * back. The 1 passed to Bundle is only an initial size, so the three entries still fit.
         */
        fun newInstance(topicSlug: String, hasLessSpace: Boolean, interestTheme: InterestTheme): TopicFragment {
            val fragment = TopicFragment()
            fragment.arguments = Bundle(1).apply {
                putSerializable(KEY_TOPIC_SLUG, topicSlug)
                putBoolean(KEY_HAS_LESS_SPACE, hasLessSpace)
                putSerializable(KEY_THEME, interestTheme)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both a missing argument bundle and a missing slug end here with an exception, so a
        // fragment cannot run without a topic.
        topicSlug = arguments?.getString(KEY_TOPIC_SLUG) ?: throw IllegalArgumentException(
            "Cannot create TopicFragment without slug")

        // getBoolean already yields false for an absent key, and the elvis covers a null bundle.
        val hasLessSpace = arguments?.getBoolean(KEY_HAS_LESS_SPACE) ?: false
        // The theme is required: with no arguments or no theme, this cast to a non-null type
        // throws.
        val theme = arguments?.getSerializable(KEY_THEME) as InterestTheme

        // Injection has to finish here, because onViewCreated uses the injected fields right away.
        onCreateComponent(topicSlug, hasLessSpace, theme)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_topic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the subscriptions, since they read recyclerView and layoutManager.
        initRecyclerView(view)
        themeDecorator.decorateSwipeRefresh(swipeRefreshLayout)

        // The item stream passes through two AlphaAnimationOperator stages that share the
        // REFRESH_DATA predicate: one goes to alpha 0 in 200 ms before the items change, the other
        // back to 1 after a 50 ms start time. Other states use the same path.
        compositeDisposable.addAll(
            presenter.itemsObservable()
                .lift(
                    AlphaAnimationOperator(
                        finalAlpha = 0f,
                        startTime = 0L,
                        duration = 200L,
                        view = recyclerView,
                        predicate = { topicData -> topicData.state == DataStatus.REFRESH_DATA }))
                .doOnNext { topicData ->
                    if (topicData.state == DataStatus.REFRESH_DATA) {
                        // On a refresh, any running fling is stopped and the list is emptied
                        // first, so the new items replace the old ones and do not continue a
                        // scroll.
                        recyclerView.stopScroll()
                        adapter.call(listOf())
                    }
                    // Every emission pushes its items, whether or not it is a refresh.
                    adapter.call(topicData.items)
                }
                .lift(AlphaAnimationOperator(
                    finalAlpha = 1f,
                    startTime = 50L,
                    duration = 200L,
                    view = recyclerView,
                    predicate = { topicData -> topicData.state == DataStatus.REFRESH_DATA }))
                .subscribe { topicData ->
                    if (topicData.state == DataStatus.REFRESH_DATA) {
                        // After a refresh a scroll event with zero deltas is sent to the
                        // presenter, so it can react to the new content even though the user has
                        // not scrolled.
                        presenter.feedScrollEventsObserver().onNext(
                            RecyclerViewScrollEvent(recyclerView, 0, 0))
                    }
                },
            presenter.scrollToPositionObservable()
                .filter { scrollData -> scrollData.position < adapter.itemCount }
                .subscribe { scrollData ->
                    if (scrollData.position == 0) {
                        // A request for position 0 first sets the toolbar: it expands when the
                        // request came from a tag and collapses otherwise.
                        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                        val activity = activity
                        if (scrollData.isFromTag) {
                            (activity as? ToolbarActivity)?.expandToolbar(true)
                        } else {
                            (activity as? ToolbarActivity)?.collapseToolbar(true)
                        }
                        // Jump close to the top first so the smooth scroll stays short
                        if (firstVisiblePosition > 5) {
                            // For example, from position 40 the list jumps to 5, so the smooth
                            // scroll only animates over five items.
                            recyclerView.scrollToPosition(5)
                        }
                    }
                    recyclerView.smoothScrollToPosition(scrollData.position)
                },
            presenter.openOriginalContentObservable().subscribe { original ->
                activity?.let { activity ->
                    originalWebViewIntentHelper.getIntent(activity, original).let { intent ->
                        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            *original.views)
                        startActivity(intent, activityOptions.toBundle())
                    }
                }
            },
            presenter.openVideoObservable().subscribe { video ->
                activity?.let {
                    videoHandler.openVideo(it, video)
                }
            },
            presenter.openUrlObservable()
                .map { (activityTag, htmlText, _, discussionInfo) ->
                    activity?.let {
                        curatedLinkHandler.getIntent(it, activityTag, htmlText,
                            discussionInfo)
                    }
                }
                .subscribe {
                    startActivity(it)
                },
            presenter.openAdObservable().subscribe {
                // Only the first component, the URL, is taken from the ad event.
                val (url) = it
                startActivity(intentProvider.openExternalUrl(url))
            },
            presenter.openImageObservable().subscribe { imageData ->
                activity?.let {
                    // The lightbox gets the image URL together with a share URL and a post id, so
                    // it can offer sharing.
                    val lightboxImage = LightboxUrlImage(imageData.image.url)
                    startActivity(LightboxActivity.getIntent(it, lightboxImage, imageData.shareUrl,
                        imageData.postId))
                }
            },
            presenter.openInterestObservable().subscribe {
                // Nothing starts while the fragment has no context.
                context?.run {
                    startActivity(InterestActivity.getIntent(this, it))
                }
            },
            presenter.shareUrlObservable().subscribe {
                startActivity(intentProvider.shareUrlIntent(it))
            },
            recyclerView.positionInfo().subscribe { presenter.positionObserver().onNext(it) },
            recyclerView.scrollEvents().subscribe { presenter.feedScrollEventsObserver().onNext(it) },
            recyclerView.scrollStateChanges().subscribe {
                // Once scrolling settles after the snap helper aligns an item, the snapped item is
                // notified.
                if (it == RecyclerView.SCROLL_STATE_IDLE) recyclerView.notifyItemSnapped()
            },
            swipeRefreshLayout.refreshes().subscribe(presenter.swipeToRefreshObserver()::onNext),
            presenter.swipeRefreshingObservable().subscribe {
                // The spinner follows the presenter's state rather than the gesture alone.
                swipeRefreshLayout.isRefreshing = it
            })
    }

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.feed_recycler_view)
        // The layout manager is kept in a field so the scroll code can ask it for the first
        // visible position.
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(feedSpacing)
        recyclerView.adapter = adapter
        VerticalFeedSnapHelper(view.context).attachToRecyclerView(recyclerView)
    }

    override fun onResume() {
        super.onResume()
        // The presenter hears on each resume that the topic is visible.
        presenter.visibleHintObserver().onNext(true)
    }

    override fun onDestroyView() {
        // Subscriptions reference the old view, so they are cleared here, and onViewCreated
        // creates new ones for the next view.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is cleared only when the fragment itself ends. It outlives view recreation
        // because it was injected in onCreate.
        presenter.clear()
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun scrollToTop() {
        // The tap is tracked before the scroll starts.
        tracker.interestDetails().goToTopClicked()

        // Jump close to the top first so the smooth scroll stays short
        if (layoutManager.findFirstVisibleItemPosition() > 5) {
            recyclerView.scrollToPosition(5)
        }

        // This uses the same jump to position 5 as the presenter-driven scroll, then scrolls
        // smoothly to the first item.
        recyclerView.smoothScrollToPosition(0)
    }

    private fun onCreateComponent(slug: String, hasLessSpace: Boolean, theme: InterestTheme) {
        // requireContext is safe here because this is called from onCreate, when the fragment is
        // attached.
        val app = FandomApplication.app(requireContext())
        app.appComponent()
            .topicComponent(app.createTopicFragmentModule(slug, hasLessSpace, theme))
            .inject(this)
    }

}

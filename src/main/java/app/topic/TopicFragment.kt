/*
 * Shows a topic feed in a RecyclerView and connects it to TopicFeedViewModel's subjects.
 * newInstance packs the slug, space flag and theme into arguments; onCreate reads them back and
 * copies them into the shared topicStore. onViewCreated binds the list, then subscribes to
 * view-model streams that deliver items, scroll targets and navigation requests. The list's own
 * scroll positions, scroll events and refreshes are fed back into view-model subjects. All
 * subscriptions share one CompositeDisposable, which is cleared when the view is destroyed; the
 * view model is disposed in onDestroy.
 */
package app.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ThreadActionListener
import app.view.animation.ViewAnimateOperator
import app.feed.article.OriginalWebViewIntents
import com.midelin.app.extensions.bindView
import com.midelin.app.feed.ui.FeedItemSpacing
import com.midelin.app.interest.InterestActivity
import com.midelin.app.lightbox.LightboxActivity
import app.discussions.util.Dismissible
import app.core2.ScopedFragment
import app.deeplink.DeepLinkRouter
import app.analytics4.EventsProvider
import app.ui.extensions.notifyFirstVisibleItem
import appsupport.IntentFactory
import app.interests4.InterestTheme
import app.lightbox.LightboxUrlImage
import app.list.CategoryListAdapter
import app.list.attachToFragment
import org.koin.android.ext.android.inject
import app.ui.recycler.RecyclerViewHelper
import recyclerscroll.scrollPositions
import app.di11.TopicState
import app.theme.ThemeStyler
import app.video.VideoLauncher
import kotlin.collections.emptyList
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import swiperefresh.rx.refreshes

class TopicFragment : ScopedFragment(), Dismissible {
    companion object {
        fun newInstance(
            topicSlug: String,
            hasLessSpace: Boolean,
            interestTheme: InterestTheme
        ): TopicFragment {
            return TopicFragment().apply {
                // Bundle(1) is only an initial capacity; the bundle still grows to hold all three
                // entries put below.
                setArguments(Bundle(1).also { it: Bundle ->
                    it.putString(TOPIC_SLUG_KEY, topicSlug)
                    it.putBoolean(HAS_LESS_SPACE_KEY, hasLessSpace)
                    it.putParcelable(TOPIC_DATA_KEY, interestTheme)
                })
            }
        }

        /**
         * These keys are written in newInstance and read in onCreate, so both sides must use the
         * same constant.
         */
        private const val TOPIC_SLUG_KEY = "topic-slug"
        private const val HAS_LESS_SPACE_KEY = "has-less-space"
        private const val TOPIC_DATA_KEY = "key-theme"
    }

    /**
     * First used in onViewCreated, after onCreateView has inflated the layout that contains this
     * id.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(com.midelin.app.R.id.swipe_refresh_layout)

    /**
     * Koin's inject() is lazy, so this and the other injected fields are resolved on first access,
     * not when the fragment is constructed.
     */
    private val topicViewModel: TopicFeedViewModel by inject()
    private val topicStore: TopicState by inject()
    private val episodeAdapter: CategoryListAdapter by inject()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var topicSlug: String

    private lateinit var recyclerView: RecyclerView

    private val itemDecoration: FeedItemSpacing by inject()
    private val videoLauncher: VideoLauncher by inject()

    private val shareProvider: IntentFactory by inject()
    private val cardIntentFactory: OriginalWebViewIntents by inject()
    private val tracker: EventsProvider by inject()
    private val interestRepository:
            DeepLinkRouter by inject()
    private val themeStyler: ThemeStyler by inject()

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so a recreated
     * view can add new ones in onViewCreated.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Kept as a field so dismiss and the scroll-target subscription can ask for the first visible
     * position; like recyclerView, it exists only after bindViews has run.
     */
    private lateinit var layoutManager: LinearLayoutManager

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(com.midelin.app.R.id.feed_recycler_view)
        layoutManager = LinearLayoutManager(getContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = episodeAdapter

        RecyclerViewHelper(view.context).attachTo(recyclerView)
        attachToFragment(recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without newInstance has no arguments, so it fails here rather than
        // later with an empty slug.
        topicSlug = getArguments()?.getString(TOPIC_SLUG_KEY)
            ?: throw IllegalArgumentException("Cannot create TopicFragment without slug")
        // getBoolean already returns false for a missing key; the elvis only covers a null
        // arguments bundle.
        val hasLessSpace: Boolean = getArguments()?.getBoolean(HAS_LESS_SPACE_KEY) ?: false
        val theme = getArguments()?.getParcelable<InterestTheme>(TOPIC_DATA_KEY)

        // Without a theme, topicStore keeps whatever it held before and setHasOptionsMenu(true) is not called.
        if (theme != null) {
            topicStore.isCollapsed = hasLessSpace
            topicStore.topicSlug = topicSlug
            topicStore.theme = theme
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(com.midelin.app.R.layout.fragment_topic, container, false)
    }

    /**
     * The view model is disposed before the subscriptions are cleared, and both happen before
     * super.onDestroy().
     */
    override fun onDestroy() {
        topicViewModel.dispose()
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing here stops subscriptions that hold recyclerView and swipeRefreshLayout from
        // outliving the view; the second clear in onDestroy then finds nothing left.
        disposables.clear()
        super.onDestroyView()
    }

    override fun dismiss() {
        tracker.fandomFeedEventTracker().trackGoToTop()
        // Jump near the top first so the smooth scroll to the top stays short
        if (layoutManager.findFirstVisibleItemPosition() > 5) {
            recyclerView.scrollToPosition(5)
        }
        recyclerView.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // Sends true on every resume, including returns from the activities this fragment starts.
        topicViewModel.getEmptyStateSignal().onNext(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        themeStyler.styleSwipeRefresh(swipeRefreshLayout)
        // Both lifted operators receive a predicate that is true only for REFRESH_DATA, so other
        // modes reach doOnNext with the same predicate result of false.
        disposables.addAll(
            topicViewModel.getTopicDataSubject()
                .lift(ViewAnimateOperator(0f, 0L, 200L, recyclerView) { (_, state) ->
                    state == TopicRefreshMode.REFRESH_DATA
                }).doOnNext { (items, state) ->
                    if (state == TopicRefreshMode.REFRESH_DATA) {
                        // On a full refresh the adapter is emptied before the new items are set.
                        // Other modes pass items straight to setItems.
                        recyclerView.stopScroll()
                        // stopScroll above halts any fling first, so no scroll is running while
                        // the adapter is emptied and refilled.
                        episodeAdapter.setItems(emptyList())
                    }
                    episodeAdapter.setItems(items)}
            .lift(ViewAnimateOperator(1f, 50L, 200L, recyclerView) { (_, state) ->
                state == TopicRefreshMode.REFRESH_DATA })
            .subscribe { (_, state) ->
                if (state == TopicRefreshMode.REFRESH_DATA) {
                    // After a full refresh, a zero-distance scroll event is pushed into the same
                    // subject that the list's real scroll events feed, so its consumers see the
                    // refreshed list without the user scrolling.
                    topicViewModel.getScrollEventSubject().onNext(RecyclerViewScrollEvent(recyclerView, 0, 0))
                }
            },

            topicViewModel.getScrollDataSubject()
                .filter { (position) ->
                    position < episodeAdapter.itemCount }
                .subscribe {
                    // Positions at or past itemCount were already filtered out. Position 0 also notifies
                    // the activity when it is a ThreadActionListener.
                    if(it.position == 0){
                        // Read before the activity callbacks run, so the jump below uses the
                        // position as it was when the event arrived.
                        val currentPosition = layoutManager.findFirstVisibleItemPosition()
                        // isFromTag picks which ThreadActionListener callback gets true; an
                        // activity that is not a ThreadActionListener gets neither.
                        if (it.isFromTag) {
                        (getActivity() as? ThreadActionListener)?.onUpvoteChanged(true)
                        } else {
                        (getActivity() as? ThreadActionListener)?.onFollowChanged(true)
                        }
                        // Same shortcut as dismiss: from far down the list, jump to 5 so the
                        // smooth scroll to 0 stays short.
                        if (currentPosition > 5) {
                           recyclerView.scrollToPosition(5)
                          }
                    }

                    // Runs for every position that passed the filter, so position 0 both notifies
                    // the activity and scrolls.
                    recyclerView.smoothScrollToPosition(it.position)
                },
            topicViewModel.getOriginalCardSubject().subscribe {originalCard ->
                getActivity()?.also {activity ->
                    val intent = cardIntentFactory.buildIntent(activity, originalCard)
                    // The card's views are spread as varargs and used as the shared elements of
                    // the transition.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *originalCard.views)

                    // The options bundle carries the scene transition into the started activity.
                    startActivity(intent, options.toBundle())
                }
            },
            topicViewModel.getVideoSubject().subscribe {video ->
                getActivity()?.also {activity ->
                    videoLauncher.openVideo(activity, video)
                }
            },
            topicViewModel.getUrlClickSubject().map { urlClick ->
                    getActivity()?.let { context -> interestRepository.resolveIntent(context, urlClick.sourceUrl, urlClick.title, urlClick.itemId) }
                }
                .subscribe { startActivity(it) },
            topicViewModel.getAdClickSubject().subscribe {urlClickInfo ->
                startActivity(shareProvider.createViewIntent(urlClickInfo.adUrl))
            },

            topicViewModel.getImageTransitionSubject().subscribe { transition ->
                getActivity()?.let { context ->
                    startActivity(LightboxActivity.createIntent(context, LightboxUrlImage(transition.image.url), transition.shareUrl, transition.postId))
                }
            },
            topicViewModel.getSelectedSlugSubject().subscribe { slug ->
                getContext()?.let { context -> startActivity(InterestActivity.factory.createIntentWithDefaults(context, slug)) }
            },
            topicViewModel.getTopicPageSubject().subscribe { topicUrl ->
                startActivity(shareProvider.createShareIntent(topicUrl))
            },

            recyclerView.scrollPositions().subscribe{
                // Forwards each position from the list to the view model unchanged.
                topicViewModel.getScrollPositionSubject().onNext(it)
            },
            recyclerView.scrollEvents().subscribe { topicViewModel.getScrollEventSubject().onNext(it) },
            recyclerView.scrollStateChanges().subscribe { it ->
                if(it == 0)
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so the first visible item is notified
                    // only once scrolling has stopped, not on every frame.
                    recyclerView.notifyFirstVisibleItem()
            },

            swipeRefreshLayout.refreshes().subscribe(topicViewModel.getReloadSubject()::onNext),

            topicViewModel.getInitLoadSubject().subscribe { swipeRefreshLayout.isRefreshing = it }
                )
    }

}

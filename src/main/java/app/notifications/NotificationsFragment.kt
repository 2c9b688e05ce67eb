/*
 * Shows the notification list, marks entries as read and opens the content each entry points to.
 * onViewCreated reads the payload argument, passes it to the payload holder, sets up the toolbar
 * and list, attaches to the presenter, then wires Rx streams in both directions: scroll positions
 * and swipe refreshes go to the presenter, while URI, id and refreshing streams come back to
 * update the adapter or the spinner. Read state changes by mapping the adapter's current items
 * into copies with isRead = true and passing the new list to setItems. The FeedView callbacks
 * build intents and start activities, and onDestroyView disposes the subscriptions and detaches
 * the presenter.
 */
package app.notifications

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.extensions.addTo
import app.ui.extensions.applyFontToMenu
import app.ui.extensions.clearTop
import app.ui.extensions.EMPTY
import app.ui.extensions.newTask
import app.ui.extensions.withArguments
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.setUpColorSchemeResources
import app.core2.ScopedFragment
import app.bindings.FeedView
import app.list.ListItem
import app.list.CategoryListAdapter
import app.list.attachToFragment
import app.listeners.ListenerRegistry
import app.di8.injectActivityScope
import app.discussions.util.Dismissible
import app.discussions.util.DiscussionIntents
import app.discussions.tracking2.OpenSource
import app.notifications.model.NotificationItem
import ads.payload.PayloadHolder
import notifications4.OnSiteNotificationItem
import app.feed.FeedItem.CardItem
import app.feed.FeedItem.ExternalUrlItem
import app.feed.FeedItem.InterestItem
import app.feed.FeedItem.ReplyItem
import app.feed.FeedItem.ThreadItem
import app.feed.FeedItem.VideoItem
import app.feed.FeedItem.WebItem
import recyclerscroll.scrollPositions
import swiperefresh.rx.refreshes
import launch.IntentSource
import launch.LaunchIntentFactory
import com.midelin.app.R
import com.midelin.app.deeplink.DeepLinkActivity
import com.midelin.app.home.HomeActivity
import com.midelin.app.interest.InterestActivity
import com.midelin.app.webview.CuratedWebViewActivity
import io.reactivex.disposables.CompositeDisposable
import app.extensions2.showFragmentToast
import org.koin.android.ext.android.get

class NotificationsFragment : ScopedFragment(R.layout.fragment_notifications), FeedView, Dismissible {

    /**
     * The keys "key_payload" and "has_back_button" are read back in onViewCreated and
     * setupToolbar, so they must be renamed together.
     */
    companion object Factory {
        fun create(payload: OnSiteNotificationPayload, hasBackButton: Boolean = false) =
            NotificationsFragment().withArguments("key_payload" to payload, "has_back_button" to hasBackButton)
    }

    /**
     * Assigned only in onViewCreated when the payload argument is present, and read by markAsRead
     * for on-site items, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var payload: OnSiteNotificationPayload
    /**
     * Resolved through Koin on first access, so the first access must come after
     * injectActivityScope in onViewCreated.
     */
    private val viewModel: NotificationsPresenter by lazy { get<NotificationsPresenter>() }
    private val payloadHolder: PayloadHolder by lazy { get<PayloadHolder>() }
    private val adapter: CategoryListAdapter by lazy { get<CategoryListAdapter>() }
    private val analytics: ListenerRegistry by lazy { get<ListenerRegistry>() }
    private val navigator: LaunchIntentFactory by lazy { get<LaunchIntentFactory>() }
    private val disposables = CompositeDisposable()
    /**
     * Kept so dismiss can read the first visible position, and it stays null until
     * setupRecyclerView runs, in which case dismiss treats the position as 0.
     */
    private var layoutManager: LinearLayoutManager? = null

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)

    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(NotificationDividerDecoration(requireContext()))
    }


    private fun setupToolbar() {
        toolbar.inflateMenu(R.menu.menu_discussion_notifications)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_mark_all_as_read) {
                viewModel.markAllAsRead()
            }
            // Returning true consumes every menu click, including items other than mark all as
            // read.
            true
        }
        toolbar.menu.applyFontToMenu(requireContext(), R.font.rubik_regular)
        toolbar.title = String.EMPTY

        // A missing argument counts as false, so no navigation icon or back handler is set.
        if (arguments?.getBoolean("has_back_button", false) == true) {
            toolbar.setNavigationIcon(R.drawable.ic_back_button)
            toolbar.setNavigationOnClickListener {
                activity?.finish()
            }
        }
    }

    private fun markAsRead(item: NotificationItem) {
        // Only unread items change the analytics source, and items already read leave it as it
        // was.
        if (item.isRead.not()) {
            analytics.setSource("global-site-id")
        }
    }

    /**
     * Uses "global-site-id" when the payload has no site id and the item's own siteId otherwise,
     * and it reads payload, so it needs onViewCreated to have set it.
     */
    private fun markAsRead(item: OnSiteNotificationItem) {
        analytics.setSource(
            if (payload.hasNoSiteId) "global-site-id" else item.siteId
        )
    }

    /**
     * Dispatches on the runtime type: an unread item of either notification type sets the
     * analytics source through its overload and comes back as a read copy, while read items and
     * other types pass through unchanged. For example, an unread on-site item with siteId "s1" and
     * a payload that has a site id sets the source to "s1" and returns a copy with isRead true.
     */
    private fun markAsRead(listItem: ListItem): ListItem = when {
        listItem is OnSiteNotificationItem && listItem.isRead.not() -> listItem.apply { markAsRead(this) }
            .copy(isRead = true)
        listItem is NotificationItem && listItem.isRead.not() -> listItem.apply { markAsRead(this) }
            .copy(isRead = true)
        else -> listItem
    }

    /**
     * Only a NotificationItem whose id matches is changed, so an on-site item with the same id is
     * left alone.
     */
    private fun markAsRead(id: String, listItem: ListItem): ListItem = when {
        listItem is NotificationItem && listItem.id == id -> {
            markAsRead(listItem)
            listItem.copy(isRead = true)
        }
        else -> listItem
    }

    /**
     * Unlike the other helpers, this one copies matching items without touching the analytics
     * source.
     */
    private fun markAsReadBySiteId(siteId: String, listItem: ListItem) = when {
        listItem is OnSiteNotificationItem && listItem.siteId == siteId && listItem.isRead.not() -> {
            listItem.copy(isRead = true)
        }
        else -> listItem
    }

    /**
     * Every unread on-site item whose referredContentUri equals uri is marked, so several items
     * sharing one URI all change at once.
     */
    private fun markAsReadByUri(uri: String, listItem: ListItem) = when {
        listItem is OnSiteNotificationItem && listItem.referredContentUri == uri && listItem.isRead.not() -> {
            markAsRead(listItem)
            listItem.copy(isRead = true)
        }
        else -> listItem
    }

    /**
     * Rebuilds the whole list. The cast throws ClassCastException if the adapter holds anything
     * that is not a ListItem.
     */
    private fun markAsRead(notificationId: String) = adapter.setItems(adapter.items.map { listItem ->
        markAsRead(notificationId, listItem as ListItem)
    })

    private fun markAsReadByUri(uri: String) = adapter.setItems(adapter.items.map { listItem ->
        markAsReadByUri(uri, listItem as ListItem)
    })

    /**
     * The deep link is tried first, but only when deeplinkData is set and buildIntent returns an
     * intent. In every other case the URL opens in the curated web view.
     */
    override fun showSortOptions(item: ExternalUrlItem) {
        if (item.deeplinkData != null) {
            val intent = DeepLinkActivity.buildIntent(
                context = requireContext(),
                url = item.url,
                deeplinkData = item.deeplinkData
            )
            if (intent != null) {
                startActivity(intent)
                return
            }
        }
        val intent = CuratedWebViewActivity.createIntent(
            context = requireContext(),
            url = item.url,
        )
        startActivity(intent)
    }

    override fun setLoading(loading: Boolean) {
        // True shows something_went_wrong_short and false shows no_connection_short, with one
        // toast on each call.
        val resId = when {
            loading -> R.string.something_went_wrong_short
            else -> R.string.no_connection_short
        }
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    override fun showError(item: CardItem) {
        // isHighlight picks the highlight intent over the plain feed-item intent, and both carry
        // NOTIFICATION_LIST as their source.
        val intent = when {
            item.isHighlight -> {
                navigator.highlightIntent(
                    slug = item.slug,
                    url = item.url,
                    source = IntentSource.NOTIFICATION_LIST
                )
            }
            else -> {
                navigator.feedItemOpenIntent(
                    slug = item.slug,
                    url = item.url,
                    source = IntentSource.NOTIFICATION_LIST
                )
            }
        }
        startActivity(intent)
    }

    override fun showPostList(item: VideoItem) {
        val intent = navigator.videoIntent(
            slug = item.slug,
            url = item.url,
            source = IntentSource.NOTIFICATION_LIST
        )
        startActivity(intent)
    }

    override fun showTitle(siteId: String) {
        // Marks every unread on-site item with the given siteId as read, without setting the
        // analytics source.
        adapter.setItems(adapter.items.map { markAsReadBySiteId(siteId, it as ListItem) })
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun showEmptyState() {
        startActivity(
            Intent(requireContext(), HomeActivity::class.java).clearTop().newTask()
        )
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // onViewCreated can add new ones if the view is created again.
        disposables.clear()
        viewModel.detach()
        super.onDestroyView()
    }

    override fun dismiss() {
        // Jump near the top first so the smooth scroll stays short
        val pos: Int = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // Example: with the first visible row at 200, the list jumps to 50 and smooth-scrolls 50
        // rows, while at 30 it smooth-scrolls straight to the top.
        if (pos > 50) {
            recyclerView.scrollToPosition(50)
        }
        recyclerView.smoothScrollToPosition(0)
    }

    override fun showCategories(item: InterestItem) {
        val intent = InterestActivity.newIntent(
            context = requireContext(),
            interestId = item.interestId
        )
        startActivity(intent)
    }

    override fun showUserInfo(item: WebItem) {
        startActivity(
            DeepLinkActivity.buildIntent(context = requireContext(), url = item.uri)
        )
    }

    override fun showThread(item: ThreadItem) {
        // Opens the thread tagged with OpenSource.NOTIFICATION, and the remaining positional
        // arguments are passed as null or false.
        startActivity(
            DiscussionIntents.buildThreadIntent(
                requireContext(),
                item.domain,
                item.siteId,
                item.threadId,
                null,
                false,
                null,
                false,
                null,
                OpenSource.NOTIFICATION
            )
        )
    }

    override fun showReplies(item: ReplyItem) {
        startActivity(
            DiscussionIntents.createThreadIntent(
                requireContext(),
                item.domain,
                item.siteId,
                item.threadId,
                item.postId
            )
        )
    }

    override fun showRetry() {
        showFragmentToast(R.string.something_went_wrong_short)
    }

    override fun hideProgress() {
        // Marks every item read through the type-dispatching markAsRead, setting the analytics
        // source once per unread notification.
        adapter.setItems(adapter.items.map { markAsRead(it as ListItem) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolved from the activity scope before any lazy dependency is first touched;
        // payloadHolder, adapter and viewModel are all first used below this call.
        injectActivityScope()
        // Without the payload argument the method returns here, so the toolbar, the list,
        // presenter attachment and all subscriptions are skipped and payload stays uninitialized.
        arguments?.getParcelable<OnSiteNotificationPayload>("key_payload")?.let {
            payload = it
            payloadHolder.payload = payload
        } ?: return

        swipeRefreshLayout.setUpColorSchemeResources()
        setupToolbar()
        setupRecyclerView()
        viewModel.attach(this)

        // Each scroll position the RecyclerView emits is forwarded into the presenter's
        // positionStream.
        recyclerView.scrollPositions()
            .subscribe(viewModel.positionStream::onNext)
            .addTo(disposables)

        // URIs from the presenter mark matching on-site items read in the adapter.
        viewModel.uriStream
            .subscribe { uri -> markAsReadByUri(uri) }
            .addTo(disposables)

        // Notification ids from the presenter mark the matching NotificationItem read.
        viewModel.notificationIdStream
            .subscribe { id -> markAsRead(id) }
            .addTo(disposables)

        // Each pull-to-refresh gesture is pushed into the presenter's swipeStream.
        swipeRefreshLayout.refreshes()
            .subscribe(viewModel.swipeStream::onNext)
            .addTo(disposables)

        // The presenter drives the spinner, so the refresh indicator shows only while
        // refreshingStream last emitted true.
        viewModel.refreshingStream
            .subscribe { swipeRefreshLayout.isRefreshing = it }
            .addTo(disposables)

        attachToFragment(recyclerView)
    }
}

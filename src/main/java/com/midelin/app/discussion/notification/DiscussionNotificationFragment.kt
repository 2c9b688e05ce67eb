/*
 * Shows a list of discussion notifications, forwards scrolls, pull-to-refresh and menu taps to an
 * injected presenter, and carries out what the presenter decides. onViewCreated reads the payload
 * argument, builds the injection component, prepares the toolbar and list, attaches itself to the
 * presenter, and then subscribes to the streams flowing both ways. Read-state changes swap adapter
 * items for copies with isRead set and lower the unread counter as they go. The open methods turn
 * each OpenItemPayload variant into an activity launch. Every subscription sits in one
 * CompositeDisposable that is cleared in onDestroy before the presenter is detached.
 */
package com.midelin.app.discussion.notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.deeplink.DeepLinkActivity
import com.midelin.app.discussion.DiscussionNotificationView
import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent
import com.midelin.app.discussion.notification.domain.handler.OpenItemPayload
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.setUpColorSchemeResources
import com.midelin.app.home.HomeActivity
import com.midelin.app.home.intent.HomePushIntentFactory
import com.midelin.app.home.intent.IntentSource
import com.midelin.app.interest.InterestActivity
import com.midelin.app.push.data.NotificationItem
import com.midelin.app.webview.CuratedWebViewActivity
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.clearTop
import com.cydanix.commons.extensions.newTask
import com.cydanix.commons.extensions.setFont
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.positionInfo
import com.cydanix.discussions.extensions.showToast
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler
import app.discussions.util.DiscussionIntents
import com.cydanix.discussions.utils.ScrollableFragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class DiscussionNotificationFragment : Fragment(), DiscussionNotificationView, ScrollableFragment {
    companion object {
        private const val KEY_PAYLOAD = "key_payload"
        private const val KEY_HAS_BACK_BUTTON = "has_back_button"

        /**
         * onViewCreated reads the payload back with getSerializable and a cast to a non-null type,
         * so the fragment must be created through this factory with a payload set.
         */
        fun newInstance(payload: OnSiteNotificationPayload, hasBackButton: Boolean = false) =
            DiscussionNotificationFragment().withArgs(
                KEY_PAYLOAD to payload,
                KEY_HAS_BACK_BUTTON to hasBackButton
            )
    }

    @Inject
    lateinit var presenter: DiscussionNotificationPresenter

    @Inject
    lateinit var adapter: Adapter

    @Inject
    lateinit var notificationCounterHandler: DiscussionNotificationCounterHandler

    @Inject
    lateinit var homePushIntentFactory: HomePushIntentFactory

    /**
     * Assigned in onViewCreated and read by the site-item decrementCounter to decide which counter
     * to lower.
     */
    lateinit var payload: OnSiteNotificationPayload

    private val disposables = CompositeDisposable()
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val recyclerView by bindView<RecyclerView>(R.id.recycler_view)
    private val swipeRefreshLayout by bindView<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    /**
     * Kept so scrollToTop can ask for the first visible position; it stays null until
     * initRecyclerView runs.
     */
    private var layoutManager: LinearLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The payload has to be assigned before onCreateComponent, because the injection module is
        // built from it.
        payload = arguments?.getSerializable(KEY_PAYLOAD) as OnSiteNotificationPayload
        onCreateComponent()
        swipeRefreshLayout.setUpColorSchemeResources()
        initToolbar()
        initRecyclerView()
        // Attaching happens only after injection and list setup, so anything the presenter pushes
        // back finds the adapter already in place.
        presenter.attachView(this)

        // Each scroll position report is passed straight into the presenter's scroll observer.
        recyclerView
            .positionInfo()
            .subscribe(presenter.scrollEventsObserver()::onNext)
            .addTo(disposables)
        // The presenter decides when a content URI counts as read; the fragment only updates the
        // list.
        presenter
            .markUriAsReadObservable()
            .subscribe { uri ->
                markUriAsRead(uri)
            }
            .addTo(disposables)

        presenter
            .markIdAsReadObservable()
            .subscribe { id ->
                markIdAsRead(id)
            }
            .addTo(disposables)

        // Each swipe-to-refresh gesture goes to the presenter, and the presenter then drives the
        // spinner state through swipeRefreshingObservable below.
        swipeRefreshLayout
            .refreshes()
            .subscribe(presenter.swipeToRefreshObserver()::onNext)
            .addTo(disposables)
        presenter
            .swipeRefreshingObservable()
            .subscribe { swipeRefreshLayout.isRefreshing = it }
            .addTo(disposables)
    }

    /**
     * There is no isRead check here because the NotificationItem overload of decrementCounter
     * checks it itself, so an item that is already read is copied without lowering the counter
     * again.
     */
    private fun markIdAsRead(id: String) =
        adapter.modifyMatchingItem { item ->
            if (item is NotificationItem && item.id == id) {
                decrementCounter(item)
                item.copy(isRead = true)
            } else {
                item
            }
        }

    /**
     * Only unread site items whose referred URI equals the given one get a read copy and lower the
     * counter, so repeated calls for the same URI count each item once.
     */
    private fun markUriAsRead(uri: String) =
        adapter.modifyMatchingItem { item ->
            if (item is OnSiteNotificationItem && item.referredContentUri == uri && !item.isRead) {
                decrementCounter(item)
                item.copy(isRead = true)
            } else {
                item
            }
        }

    /**
     * Both item kinds lower the counter only when unread, and let turns decrementCounter's Unit
     * result into the read copy that the lambda returns.
     */
    override fun markAllAsRead() {
        adapter.modifyMatchingItem { item ->
            when (item) {
                is OnSiteNotificationItem -> when {
                    !item.isRead -> decrementCounter(item).let { item.copy(isRead = true) }
                    else -> item
                }
                is NotificationItem -> when {
                    !item.isRead -> decrementCounter(item).let { item.copy(isRead = true) }
                    else -> item
                }
                else -> item
            }
        }
    }

    /**
     * Unlike the other mark methods, this one flips matching unread site items to read without
     * calling decrementCounter.
     */
    override fun markSiteIdAsRead(siteId: String) {
        adapter.modifyMatchingItem { item ->
            if (item is OnSiteNotificationItem && item.siteId == siteId && !item.isRead) {
                item.copy(isRead = true)
            } else {
                item
            }
        }
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_discussion_notifications)
        // The listener returns true for every menu item, so all taps count as handled, even those
        // other than mark-all-as-read.
        toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_mark_all_as_read) {
                presenter.markAllAsRead()
            }
            return@setOnMenuItemClickListener true
        }
        toolbar.menu.setFont(requireContext(), R.font.rubik_regular)
        toolbar.title = String.EMPTY
        // The back icon appears only when the argument is explicitly true, and tapping it finishes
        // the whole hosting activity.
        if (arguments?.getBoolean(KEY_HAS_BACK_BUTTON, false) == true) {
            toolbar.setNavigationIcon(R.drawable.ic_back_button)
            toolbar.setNavigationOnClickListener { activity?.finish() }
        }
    }

    private fun initRecyclerView() {
        recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        val dividerDecoration = ItemDividerDecoration(requireContext())
        recyclerView.addItemDecoration(dividerDecoration)
    }

    override fun presentList(items: List<AdapterItem>) {
        adapter.call(items)
    }

    /**
     * With the layout manager unset, the first position counts as 0. Example: if the first visible
     * item is 300, the list jumps to 50 and then smooth-scrolls from 50 to 0, while at 30 it
     * smooth-scrolls from 30 directly.
     */
    override fun scrollToTop() {
        // jump near the top first so the smooth scroll stays short
        if ((layoutManager?.findFirstVisibleItemPosition() ?: 0) > 50) {
            recyclerView.scrollToPosition(50)
        }
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Only domain, site id and thread id are supplied; every remaining argument is passed as null
     * or false.
     */
    override fun openThread(item: OpenItemPayload.ThreadItem) {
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
                null
            )
        )
    }

    /**
     * Unlike openThread, this uses createThreadIntent and also passes the post id of the reply.
     */
    override fun openReply(item: OpenItemPayload.ReplyItem) {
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

    override fun openWebview(item: OpenItemPayload.WebItem) {
        startActivity(
            DeepLinkActivity.getIntent(requireContext(), item.uri)
        )
    }

    /**
     * newTask and clearTop are applied to the intent before HomeActivity starts.
     */
    override fun openHome() {
        startActivity(
            Intent(requireContext(), HomeActivity::class.java)
                .newTask()
                .clearTop()
        )
    }

    override fun openInterest(item: OpenItemPayload.InterestItem) {
        startActivity(
            InterestActivity.getIntent(requireContext(), item.interestId)
        )
    }

    /**
     * With deeplink data, the deep-link intent is tried first and the curated web view is used
     * when that call returns null; without deeplink data, the web view opens directly.
     */
    override fun openExternalUrl(item: OpenItemPayload.ExternalUrlItem) {
        startActivity(
            when {
                item.deeplinkData != null -> {
                    DeepLinkActivity.getIntent(requireContext(), item.url, item.deeplinkData)
                        .takeIf { it != null } ?: CuratedWebViewActivity.getIntent(requireContext(), item.url)
                }
                else -> CuratedWebViewActivity.getIntent(requireContext(), item.url)
            }
        )
    }

    /**
     * The intent factory is told that the video launch comes from the notification list.
     */
    override fun openVideoItem(item: OpenItemPayload.VideoItem) {
        startActivity(
            homePushIntentFactory.openVideoIntent(slug = item.slug, url = item.url, intentSource = IntentSource.NOTIFICATION_LIST)
        )
    }

    /**
     * isHighlight selects the highlight intent over the regular card intent; both receive the same
     * slug, url and notification-list source.
     */
    override fun openCardItem(item: OpenItemPayload.CardItem) {
        startActivity(
            when {
                item.isHighlight -> {
                    homePushIntentFactory.feedItemHighlightIntent(slug = item.slug, url = item.url, intentSource = IntentSource.NOTIFICATION_LIST)
                }
                else -> {
                    homePushIntentFactory.openCardItemIntent(slug = item.slug, url = item.url, intentSource = IntentSource.NOTIFICATION_LIST)
                }
            }
        )
    }

    override fun displayUnrecognizedItem() {
        showToast(R.string.something_went_wrong_short)
    }

    /**
     * For a global payload the shared "global-site-id" counter is lowered whatever the item's own
     * site is. Otherwise the item's siteId counter is lowered. Callers check isRead before calling
     * this overload.
     */
    private fun decrementCounter(item: OnSiteNotificationItem) {
        if (payload.isGlobal) {
            notificationCounterHandler.decrementCounterByOne("global-site-id")
        } else {
            notificationCounterHandler.decrementCounterByOne(item.siteId)
        }
    }

    /**
     * Plain notification items always count against the global counter, and only while they are
     * unread.
     */
    private fun decrementCounter(item: NotificationItem) {
        if (!item.isRead) {
            notificationCounterHandler.decrementCounterByOne("global-site-id")
        }
    }

    /**
     * A connection error shows the no-connection text; any other error shows the generic short
     * message.
     */
    override fun showError(hasConnection: Boolean) {
        Toast.makeText(
            requireContext(),
            if (hasConnection) {
                R.string.something_went_wrong_short
            } else {
                R.string.no_connection_short
            },
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Disposables are cleared first, so no presenter stream reaches the fragment's views after the
     * presenter is detached.
     */
    override fun onDestroy() {
        disposables.clear()
        presenter.detachView()
        super.onDestroy()
    }

    private fun onCreateComponent() {
        FandomApplication.app(requireContext()).appComponent()
            .discussionNotificationFragmentComponent(
                DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule(
                    context = requireContext(),
                    payload = payload
                )
            )
            .inject(this)
    }
}

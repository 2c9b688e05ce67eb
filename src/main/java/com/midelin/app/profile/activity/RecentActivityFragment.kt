/*
 * Shows a user's recent contributions as a pull-to-refresh list and forwards scroll, refresh and
 * selection events to an injected presenter, which drives the screen back through the
 * RecentActivityView callbacks. onViewCreated first builds the DI component from the fragment
 * arguments, then wires the Rx streams, registers with ModerationObserver, attaches the presenter
 * and listens for local broadcasts of edited and new posts; onDestroyView undoes each of these.
 * Edit broadcasts patch matching adapter items in place through PostEditHandler, while new-post
 * broadcasts and a successful contribute result make the presenter reload. newInstance writes the
 * arguments that onCreateComponent requires.
 */
package com.midelin.app.profile.activity

import android.app.AlertDialog
import app.discussions.tracking.DiscussionsTracker
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.setUpColorSchemeResources
import com.midelin.app.interest.InterestActivity
import com.midelin.app.profile.ProfilePayload
import com.midelin.app.profile.activity.data.PostContributionItem
import com.midelin.app.profile.activity.data.ThreadContributionItem
import com.midelin.app.profile.activity.domain.PostEditHandler
import com.midelin.app.profile.activity.domain.ReportConfirmationListener
import com.midelin.app.profile.di.RecentActivityFragmentComponent
import com.midelin.app.profile.model.Discussion
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.positionInfo
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.following.FollowLoginIntentHelper
import com.cydanix.discussions.following.FollowingAuthorizationCallback
import com.cydanix.discussions.helper.ModerationStateManager
import app.moderation.ModerationObserver
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.post.threadlist.helper.ThreadListItemDecoration
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import com.cydanix.discussions.receiver.NewPostBroadcastReceiver
import app.discussions.util.DiscussionIntents
import com.cydanix.discussions.utils.PostListUtils
import com.cydanix.discussions.view.ReportConfirmationDialog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RecentActivityFragment : Fragment(), RecentActivityView,
        ModerationStateManager.OnDisplaySnackbarListener, FollowingAuthorizationCallback, ReportConfirmationListener {

    @Inject
    lateinit var adapter: Adapter
    @Inject
    lateinit var followLoginIntentHelper: FollowLoginIntentHelper
    @Inject
    lateinit var fontProvider: FontProvider
    @Inject
    lateinit var postEditHandler: PostEditHandler
    @Inject
    lateinit var presenter: RecentActivityPresenter
    /**
     * For an edit payload, post and thread contributions are returned as updated items built by
     * PostEditHandler; any other item is returned as it is.
     */
    private val editPostBroadcastReceiver = object : EditPostBroadcastReceiver() {
        override fun onEditedPostReceived(response: EditPostPayload) {
            adapter.modifyMatchingItem {
                when (it) {
                    is PostContributionItem -> postEditHandler.modifyPost(it, response)
                    is ThreadContributionItem -> postEditHandler.modifyThread(it, response)
                    else -> it
                }
            }
        }
    }
    /**
     * The forum id of the added post is handed to the presenter's refreshList.
     */
    private val newPostBroadcastReceiver = object: NewPostBroadcastReceiver() {
        override fun onNewPostAdded(forumId: String) = presenter.refreshList(forumId)
    }

    /**
     * Keeps the last shown snackbar so that a new message dismisses it first, leaving at most one
     * on screen.
     */
    private var snackbar: Snackbar? = null

    private val list: RecyclerView by bindView(R.id.recent_activity_list)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)
    /**
     * Holds the subscriptions made in onViewCreated; onDestroyView calls clear rather than
     * dispose, so the same container still accepts subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_recent_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout.setUpColorSchemeResources()
        // Injection has to run before initList and the presenter calls below, because adapter and
        // presenter are lateinit and reading them earlier throws.
        onCreateComponent()
        initList()

        // Scroll positions and swipe gestures are fed into the presenter's observers, and the
        // presenter's refreshing stream sets the spinner state in return.
        list.positionInfo()
                .subscribe(presenter.scrollEventsObserver()::onNext)
                .addTo(disposables)
        swipeRefreshLayout.refreshes()
                .subscribe(presenter.swipeToRefreshObserver()::onNext)
                .addTo(disposables)
        presenter.swipeRefreshingObservable()
                .subscribe { swipeRefreshLayout.isRefreshing = it }
                .addTo(disposables)

        // The presenter is registered with the current time in milliseconds and is unregistered
        // again in onDestroyView.
        ModerationObserver.getInstance().register(presenter, System.currentTimeMillis())

        // The view is attached before refreshList, so the presenter has a view to deliver the
        // first list to.
        presenter.attachView(this)
        presenter.refreshList()

        // The action strings in these filters must match the ones used by the code that sends the
        // edit and new post broadcasts.
        val manager = LocalBroadcastManager.getInstance(requireContext())
        manager.registerReceiver(editPostBroadcastReceiver,
                IntentFilter("BROADCAST_EDIT_POST_COMPLETED"))
        manager.registerReceiver(newPostBroadcastReceiver,
                IntentFilter("BROADCAST_NEW_POST_COMPLETED"))

    }

    override fun onDestroyView() {
        // Every registration made in onViewCreated is undone here, so a recreated view registers
        // afresh without duplicate receivers or observers.
        presenter.detachView()
        disposables.clear()

        val manager = LocalBroadcastManager.getInstance(requireContext())
        manager.unregisterReceiver(editPostBroadcastReceiver)
        manager.unregisterReceiver(newPostBroadcastReceiver)

        ModerationObserver.getInstance().unregister(presenter)
        super.onDestroyView()
    }

    override fun displayList(items: List<AdapterItem>) = adapter.call(items)

    /**
     * Lists discussion names with selectedIndex checked; tapping a row closes the dialog and sends
     * that row's index into items, e.g. with items A, B, C tapping C sends 2.
     */
    override fun displayDiscussionSelectionDialog(items: List<Discussion>, selectedIndex: Int) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setSingleChoiceItems(items.map { it.name }.toTypedArray(), selectedIndex)
                { dialog, index ->
                    dialog.dismiss()
                    presenter.changeDiscussionSelection(index)
                }.show()
    }

    /**
     * Builds the thread intent with fixed false and null values for the remaining arguments for
     * every thread opened from this list.
     */
    override fun openThread(payload: ThreadPayload)= with(payload) {
        startActivity(DiscussionIntents.buildThreadIntent(requireContext(), domain, siteId,
                threadId, title, false, null, false, null, null))
    }

    override fun openPost(payload: PostPayload) = with(payload) {
        startActivity(DiscussionIntents.createThreadIntent(requireContext(), domain, siteId, threadId,
                postId))
    }

    /**
     * Opens the interest screen for the discussion's interestId on its HOME tab.
     */
    override fun openDiscussion(payload: DiscussionPayload) = startActivity(
            InterestActivity.getIntent(requireContext(), payload.interestId, InterestActivity.SelectTab.HOME))


    private fun initList() {
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addItemDecoration(ThreadListItemDecoration())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads only when the request code is 123 and the result code is exactly 1; any
        // other result leaves it unchanged.
        if (requestCode == CONTRIBUTE_REQUEST_CODE && resultCode == 1) {
            presenter.refreshList()
        }
    }

    /**
     * The snackbar is anchored on the activity's content view; when the fragment has no activity
     * nothing new is shown, though the previous snackbar is still dismissed.
     */
    override fun displaySnackbar(message: String) {
        snackbar?.dismiss()
        activity?.findViewById<View>(android.R.id.content)?.let {
            snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT).apply { show() }
        }
    }

    override fun displaySnackbarWithAction(message: String, actionLabel: String,
                                           actionListener: View.OnClickListener) {
        snackbar?.dismiss()
        // Same anchoring as displaySnackbar, but the snackbar with its action button and font is
        // built by PostListUtils.
        activity?.findViewById<View>(android.R.id.content)?.let {
            snackbar = PostListUtils.displayModerationSnackbar(it, message, actionLabel, actionListener,
                    fontProvider)
        }
    }

    override fun askForReportConrfirmation(isThread: Boolean,
                                           onConfirmed: (Unit) -> Unit) {
        // Both dialog callback arguments are ignored; confirming simply runs onConfirmed with
        // Unit.
        ReportConfirmationDialog.show(context, DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY, isThread, false) { _, _ -> onConfirmed(Unit) }
    }

    override fun onUnauthorizedFollowRequest(thread: com.cydanix.discussions.data.Thread, isFollowAction: Boolean) {
        // This fragment is passed on so the helper can act from it for the login flow.
        followLoginIntentHelper.handleUnauthorizeFollowRequest(this, thread, isFollowAction)
    }

    /**
     * Post rows match on their contribution's postId and thread rows on the thread's postId, so
     * one post id can rebind both a post row and a thread row.
     */
    override fun onRebindOnePostItem(postId: String) {
        adapter.notifyMatchingItemChanged {
            (it is PostContributionItem && it.postContribution.contribution.postId == postId) ||
                    (it is ThreadContributionItem && it.thread.postId == postId)
        }
    }

    override fun onRebindAllPostItems() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Only post contribution rows are matched; siteId is not used.
     */
    override fun onPostNotExists(siteId: String, postId: String) {
        adapter.notifyMatchingItemChanged {
            it is PostContributionItem && postId == it.postContribution.contribution.postId
        }
    }

    /**
     * Only thread contribution rows are matched, by threadId; siteId is not used.
     */
    override fun onThreadNotExists(siteId: String, threadId: String) {
        adapter.notifyMatchingItemChanged {
            it is ThreadContributionItem && threadId == it.thread.threadId
        }
    }

    /**
     * userId and discussions throw IllegalStateException when absent or of the wrong type;
     * getBoolean returns false for a missing key, so the flag check throws only when the whole
     * bundle is null; payload may be null.
     */
    private fun onCreateComponent() {
        val userId = arguments?.getString(KEY_USER_ID)
                ?: throw IllegalStateException("Missing userId")
        val isCurrentUserProfile = arguments?.getBoolean(KEY_IS_CURRENT_USER)
                ?: throw IllegalStateException("Missing is current user profile flag")
        val discussions = (arguments?.getSerializable(KEY_DISCUSSIONS) as? List<Discussion>)
                ?: throw IllegalStateException("Missing loaded interests")
        val payload = arguments?.getSerializable(KEY_PAYLOAD) as? ProfilePayload
        // The module gets this fragment plus the values read above, and inject fills every @Inject
        // field.
        FandomApplication.app(requireContext()).appComponent()
                .recentActivityFragmentComponent(RecentActivityFragmentComponent.RecentActivityFragmentModule(this, userId,
                        isCurrentUserProfile, payload, discussions))
                .inject(this)
    }

    companion object {

        /**
         * The request code is compared in onActivityResult; the keys are shared by newInstance and
         * onCreateComponent.
         */
        private const val CONTRIBUTE_REQUEST_CODE = 123
        private const val KEY_USER_ID = "userId"
        private const val KEY_IS_CURRENT_USER = "isCurrentUserProfile"
        private const val KEY_PAYLOAD = "profilePayload"
        private const val KEY_DISCUSSIONS = "discussions"

        /**
         * Writes the keys that onCreateComponent reads back; payload may be null, the other three
         * are required there.
         */
        fun newInstance(userId: String, isCurrentUserProfile: Boolean, payload: ProfilePayload?,
                        discussions: List<Discussion>) =
                RecentActivityFragment().withArgs(
                        KEY_USER_ID to userId,
                        KEY_IS_CURRENT_USER to isCurrentUserProfile,
                        KEY_PAYLOAD to payload,
                        KEY_DISCUSSIONS to discussions
                )
    }
}

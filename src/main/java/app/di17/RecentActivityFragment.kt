/*
 * A fragment that shows a profile's recent activity through a presenter resolved from its scope.
 * onViewCreated fills ThreadViewState from the arguments that newInstance wrote. It then resolves
 * the presenter and adapter and wires scroll positions, pull-to-refresh and the refreshing state
 * to the presenter. Finally it attaches the view, asks for the first load and starts listening for
 * new posts. onDestroyView undoes these steps. The presenter calls back through the ThreadView and
 * ModerationView methods to fill the list, show choices and messages, and open other screens.
 */
package app.di17

import android.app.AlertDialog
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core2.ScopedFragment
import app.discussions.util.DiscussionIntents
import app.list.CategoryListAdapter
import app.list.ListItem
import app.moderation.ModerationController
import app.profile.ProfilePayload
import app.ui.extensions.addTo
import com.google.android.material.snackbar.Snackbar
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.setUpColorSchemeResources
import com.midelin.app.interest.InterestActivity
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.receiver.NewPostBroadcastReceiver
import discussions.follow.FollowCallback
import interests2.Discussion
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import recyclerscroll.scrollPositions
import viewmodel.BlockViewModel

/**
 * The profile's recent-activity tab: the user's posts and threads in one of their discussions, in the
 * scope that the di17 app module declares for this fragment.
 */
class RecentActivityFragment : ScopedFragment(R.layout.fragment_recent_activity), ThreadView,
    ModerationController.ModerationView, FollowCallback {

    private val list: RecyclerView by bindView(R.id.recent_activity_list)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)
    private val blockViewModel: BlockViewModel by viewModel()
    private val disposables = CompositeDisposable()
    private var snackbar: Snackbar? = null

    /**
     * Set in onViewCreated. The broadcast receiver and every view callback use it, so none of them
     * may run before that point.
     */
    private lateinit var presenter: DiscussionFeedPresenter

    // A new post reloads the feed only when it went to the selected discussion.
    private val newPostBroadcastReceiver = object : NewPostBroadcastReceiver() {
        override fun onNewPostAdded(forumId: String) = presenter.refreshIfSelected(forumId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope's state is filled before anything in the scope that reads it is resolved.
        val args = requireArguments()
        scope.get<ThreadViewState>().apply {
            fragment = this@RecentActivityFragment
            // newInstance always writes the user id and the discussions; if either is missing, the
            // !! throws here.
            userId = args.getString(KEY_USER_ID)!!
            isCurrentUser = args.getBoolean(KEY_IS_CURRENT_USER)
            // May be null, because newInstance accepts a null payload.
            profilePayload = args.getParcelable(KEY_PAYLOAD)
            discussions = args.getParcelableArrayList<Discussion>(KEY_DISCUSSIONS)!!
            blockViewModel = this@RecentActivityFragment.blockViewModel
            postEngagementTracker = scope.get()
        }
        presenter = scope.get()

        swipeRefreshLayout.setUpColorSchemeResources()
        list.layoutManager = LinearLayoutManager(context)
        // showAttachments resolves the adapter from the scope again and expects to get the same
        // adapter that is set here.
        list.adapter = scope.get<CategoryListAdapter>()

        // Each scroll position is pushed into the presenter's observer. The subscription lasts
        // until onDestroyView clears the disposables.
        list.scrollPositions()
            .subscribe(presenter.positionObserver()::onNext)
            .addTo(disposables)
        swipeRefreshLayout.setOnRefreshListener { presenter.swipeToRefreshObserver().onNext(Unit) }
        // The presenter drives the spinner: it shows or hides only when refreshingObservable
        // emits.
        presenter.refreshingObservable()
            .subscribe { swipeRefreshLayout.isRefreshing = it }
            .addTo(disposables)

        presenter.attachView(this)
        presenter.refreshList()

        // Registered with the local broadcast manager, so only in-app new-post broadcasts arrive.
        // onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            newPostBroadcastReceiver, IntentFilter(NewPostBroadcastReceiver.BROADCAST_NEW_POST))
    }

    override fun onDestroyView() {
        // Teardown runs in this order: detach the presenter, drop the subscriptions, unregister
        // the receiver, then call super.
        presenter.detachView()
        disposables.clear()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(newPostBroadcastReceiver)
        super.onDestroyView()
    }

    override fun showAttachments(items: List<ListItem>) {
        scope.get<CategoryListAdapter>().setItems(items)
    }

    /**
     * The chooser lists the discussion names with the entry at index checked. Picking one closes
     * the dialog and passes the picked position to the presenter.
     */
    override fun showItems(items: List<Discussion>, index: Int) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setSingleChoiceItems(items.map { it.name }.toTypedArray(), index) { dialog, which ->
                dialog.dismiss()
                presenter.onItemClicked(which)
            }
            .show()
    }

    /**
     * Opens the thread screen from the payload's domain, site id, thread id and title; the
     * remaining arguments are fixed false or null values.
     */
    override fun openThread(threadPayload: ThreadPayload) = with(threadPayload) {
        startActivity(DiscussionIntents.buildThreadIntent(requireContext(), domain, siteId, threadId,
            title, false, null, false, null, null))
    }

    override fun openPost(postPayload: PostPayload) = with(postPayload) {
        startActivity(DiscussionIntents.createPostIntent(requireContext(), domain, siteId, threadId,
            postId, false, null))
    }

    override fun openDiscussion(discussionPayload: DiscussionPayload) {
        startActivity(InterestActivity.factory.createIntentWithDefaults(requireContext(),
            discussionPayload.interestId))
    }

    // Post details and links name only a site and an id, so the selected discussion's thread screen opens.
    override fun showPostDetails(domain: String, id: String) = showLink(domain, id)

    /**
     * Uses the discussion domain from the profile payload. With no payload or no domain, the
     * method returns and nothing opens.
     */
    override fun showLink(link: String, id: String) {
        val domain = requireArguments().getParcelable<ProfilePayload>(KEY_PAYLOAD)?.discussionDomain
            ?: return
        startActivity(DiscussionIntents.createThreadIntent(requireContext(), domain, link, id, null))
    }

    override fun refresh() = presenter.refreshList()

    override fun showMessage2(message: String) {
        // At most one snackbar shows at a time.
        snackbar?.dismiss()
        // Needs the activity's content view. While the fragment has no activity, no new snackbar
        // is made, and the earlier one stays dismissed.
        activity?.findViewById<View>(android.R.id.content)?.let {
            snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT).apply { show() }
        }
    }

    /**
     * Both message calls show the same short snackbar.
     */
    override fun showMessage(message: String) = showMessage2(message)

    /**
     * Works like showMessage2, but the snackbar is long and has an action button; it also replaces
     * any snackbar already showing.
     */
    override fun showAction(message: String, action: String, clickListener: View.OnClickListener) {
        snackbar?.dismiss()
        activity?.findViewById<View>(android.R.id.content)?.let {
            snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG).setAction(action, clickListener)
                .apply { show() }
        }
    }

    // A thread followed or unfollowed from its card shows its new state after a reload.
    override fun onFollowChanged(thread: Thread, isFollow: Boolean) = presenter.refreshList()

    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_IS_CURRENT_USER = "isCurrentUserProfile"
        private const val KEY_PAYLOAD = "profilePayload"
        private const val KEY_DISCUSSIONS = "discussions"

        // The keys written here are read back in onViewCreated and in showLink. The discussions
        // are copied into an ArrayList because a parcelable list is stored that way.
        fun newInstance(userId: String, isCurrentUserProfile: Boolean, payload: ProfilePayload?,
                        discussions: List<Discussion>) =
            RecentActivityFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_USER_ID, userId)
                    putBoolean(KEY_IS_CURRENT_USER, isCurrentUserProfile)
                    putParcelable(KEY_PAYLOAD, payload)
                    putParcelableArrayList(KEY_DISCUSSIONS, ArrayList(discussions))
                }
            }
    }
}

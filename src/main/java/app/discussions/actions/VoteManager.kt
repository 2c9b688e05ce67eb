package app.discussions.actions

import android.app.Activity
import android.content.Context
import app.discussions.tracking.DiscussionsTracker
import app.moderation.ComponentBinder
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import com.cydanix.discussions.user.UserStateAdapter
import com.midelin.core.scheduler.SchedulerProvider
import org.koin.core.context.GlobalContext
import social.api.DiscussionApi

/**
 * Sends post upvotes for the screens registered with it, and tells them to reload their votes
 * when the login state has changed while they were away.
 */
class VoteManager private constructor() {

    interface Listener {
        fun onReloadRequested()
    }

    class VoteRequest(
        val siteId: String,
        val threadId: String,
        val discussionDomain: String,
        val postId: String,
        val isThread: Boolean,
        val isUpVoted: Boolean,
        val screen: DiscussionsTracker.TrackingScreen,
        val trackingPrefix: String
    )

    private val listeners = LinkedHashSet<Listener>()
    private var loggedIn: Boolean? = null

    private fun isLoggedIn(): Boolean = GlobalContext.get().get<UserStateAdapter>().isUserLoggedIn()

    fun register(context: Context?, listener: Listener) {
        listeners.add(listener)
        if (loggedIn == null) {
            loggedIn = isLoggedIn()
        }
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Registered screens reload once when the login state differs from the one last seen.
     */
    fun resumePendingVotes() {
        val now = isLoggedIn()
        val before = loggedIn
        loggedIn = now
        if (before != null && before != now) {
            listeners.toList().forEach { it.onReloadRequested() }
        }
    }

    /**
     * Returns false, sending nothing, when no user is logged in; the guest is sent to the login screen.
     * isUpVoted is the new state: true sends an upvote, false takes it back; the cached state moves
     * with it at once. A failed request asks the caller to reload.
     */
    fun vote(activity: Activity?, listener: Listener, request: VoteRequest): Boolean {
        val source = if (request.isThread) DiscussionsTracker.CardSource.POST else DiscussionsTracker.CardSource.REPLY
        if (!isLoggedIn()) {
            DiscussionsTracker.trackAnonUpvote(request.postId, source, request.screen)
            ComponentBinder.get().loginNavigator?.let { login -> activity?.startActivity(login.getLoginIntent(activity)) }
            return false
        }
        val koin = GlobalContext.get()
        val api = koin.get<DiscussionApi>()
        val schedulers = koin.get<SchedulerProvider>()
        val call = if (request.isUpVoted) {
            DiscussionsTracker.trackUpvote(request.trackingPrefix, request.postId, source, request.screen)
            api.upVotePost(request.siteId, request.postId)
        } else {
            DiscussionsTracker.trackUnupvote(request.trackingPrefix, request.postId, source, request.screen)
            api.downVotePost(request.siteId, request.postId)
        }
        ThreadStateCache.updateUpVote(request.postId, request.isUpVoted, listener as? ModerationObserver.ModerationListener)
        call.subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ response ->
                if (!response.isSuccessful) listener.onReloadRequested()
            }, { listener.onReloadRequested() })
        return true
    }

    companion object {
        private val instance = VoteManager()

        @JvmStatic
        fun getInstance(): VoteManager = instance
    }
}

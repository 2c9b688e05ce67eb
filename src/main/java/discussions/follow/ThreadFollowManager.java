/*
 * Follows and unfollows threads through FollowService and remembers each outcome in an in-memory
 * map keyed by thread id. After a successful request it stores a FollowState and notifies the
 * ModerationObserver with the thread's post id. isFollowing trusts that stored state only while it
 * is newer than the thread's response timestamp, and otherwise falls back to the server flag on
 * the thread. Failures reach the FollowCallback only when their cause is an ApiException. The
 * HashMap has no locking; its writes run in subscribers that FollowService delivers on the main
 * scheduler, or in markFollowed.
 */
package discussions.follow;

import app.moderation.ModerationObserver;
import com.cydanix.discussions.data.Thread;
import retrofit2.Response;
import network.ApiException;
import com.google.common.base.Preconditions;
import com.cydanix.commons.utils.CommonsPreconditions;

import java.util.HashMap;
import java.util.Map;

public class ThreadFollowManager {

    /**
     * Entries are replaced by newer states but never removed in this class.
     */
    private final Map<String, FollowState> followStates;
    private final FollowService followService;
    private final ModerationObserver postUpdater;

    public ThreadFollowManager(FollowService followService, ModerationObserver postUpdater) {
        followStates = new HashMap<String, FollowState>();
        this.followService = followService;
        this.postUpdater = postUpdater;
    }

    /**
     * The state is stored before notifyRemoved runs, so listeners that call isFollowing already
     * see the new value.
     */
    private void onFollowSuccess(String threadId, Thread thread, ModerationObserver.ModerationListener moderationListener,
                                   Response apiResponse) {
        followStates.put(threadId, new FollowState(threadId, true));
        postUpdater.notifyRemoved(thread.getPostId(), moderationListener);
    }

    /**
     * The callback may be null, as FollowLauncher.handleResult passes. Errors without an
     * ApiException cause, including the IllegalStateException from FollowService, are dropped
     * silently.
     */
    private static void onFollowError(FollowCallback callback, Thread thread, Throwable throwable) {
        if (callback != null && throwable.getCause() instanceof ApiException) {
            callback.onFollowChanged(thread, true);
        }
    }

    private void onUnfollowSuccess(String threadId, Thread thread, ModerationObserver.ModerationListener moderationListener,
                                   Response apiResponse) {
        followStates.put(threadId, new FollowState(threadId, false));
        postUpdater.notifyRemoved(thread.getPostId(), moderationListener);
    }

    /**
     * There is no null check here, so an unfollow whose error has an ApiException cause needs a
     * non-null callback.
     */
    private static void onUnfollowError(FollowCallback callback, Thread thread, Throwable throwable) {
        if (throwable.getCause() instanceof ApiException) {
            callback.onFollowChanged(thread, false);
        }
    }

    public void follow(Thread thread, ModerationObserver.ModerationListener moderationListener, FollowCallback callback) {
        Preconditions.checkNotNull(thread);

        String threadId = thread.getThreadId();
        // The returned Disposable is not kept, so nothing here cancels the request.
        followService.follow(threadId, thread.getSiteId())
                .subscribe(apiResponse -> onFollowSuccess(threadId, thread, moderationListener, apiResponse),
                        t -> onFollowError(callback, thread, t));
    }

    /**
     * The local state wins only when it is strictly newer than the thread's response timestamp.
     * For example, a state stamped 1000 beats a response at 900, but a response stamped exactly
     * 1000 returns the thread's own isFollowed.
     */
    public boolean isFollowing(Thread thread) {
        FollowState followState = followStates.get(thread.getThreadId());
        if (followState == null || followState.getTimestamp() <= thread.getResponseTimestamp()) {
            return thread.getUserActions().isFollowed();
        } else {
            return followState.isFollowing();
        }
    }

    /**
     * Records a local follow with no network request and no moderation notification; an empty id
     * is rejected by checkNotEmpty.
     */
    public void markFollowed(String threadId) {
        CommonsPreconditions.checkNotEmpty(threadId);
        followStates.put(threadId, new FollowState(threadId, true));
    }

    public void unfollow(Thread thread, ModerationObserver.ModerationListener moderationListener, FollowCallback callback) {
        Preconditions.checkNotNull(thread);

        String threadId = thread.getThreadId();
        followService.unfollow(threadId, thread.getSiteId())
                .subscribe(apiResponse -> onUnfollowSuccess(threadId, thread, moderationListener, apiResponse),
                        t -> onUnfollowError(callback, thread, t));
    }
}

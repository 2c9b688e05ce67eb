/*
 * Runs moderation actions (report, approve, lock, unlock, delete, undelete) against DiscussionApi
 * and keeps an in-memory, timestamped status per key so the UI can show pending and finished
 * states. moderate stores the caller's status, then dispatchModeration routes by PostAction to one
 * of three handlers. Each handler writes a pending status, starts the call on the io scheduler and
 * hands the response, or null on error, to a matching continuation on the main scheduler. The
 * continuation writes the final status, shows a toast, a message or an undo/retry action through
 * ModerationView, and fires completionCallback. Each status write by the update helpers goes
 * through putState and then notifies ModerationObserver listeners.
 */
package app.moderation;

import static com.cydanix.discussions.data.PostAction.DELETE;
import static com.cydanix.discussions.data.PostAction.LOCK;
import static com.cydanix.discussions.data.PostAction.REPORT;
import static com.cydanix.discussions.data.PostAction.UNDELETE;
import static com.cydanix.discussions.data.PostAction.UNLOCK;
import static app.moderation.ModerationController.ModerationAction.APPROVING;
import static app.moderation.ModerationController.ModerationAction.DELETING;
import static app.moderation.ModerationController.ModerationAction.LOCKING;
import static app.moderation.ModerationController.ModerationAction.NONE;
import static app.moderation.ModerationController.ModerationAction.REPORTING;
import static app.moderation.ModerationController.ModerationAction.UNLOCKING;

import android.content.Context;
import android.view.View;

import com.cydanix.discussions.data.Post;
import com.cydanix.discussions.data.PostAction;
import com.cydanix.discussions.data.PostModerationState;
import com.cydanix.discussions.data.UserActions;

import com.cydanix.discussions.R;

import retrofit2.Response;

import social.api.DiscussionApi;

import com.midelin.core.scheduler.SchedulerProvider;

import app.device.DateUtils2;

import app.discussions.util.ToastHelper;

import app.network.ConnectivityChecker;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class ModerationController {

    /**
     * Holds the latest known status per key; moderate and the update helpers key it by
     * request.forumId. An entry is replaced only by a strictly newer timestamp, and this class
     * never removes entries.
     */
    private final Map<String, ModerationStatus> moderationStates = new HashMap<>();

    private final DiscussionApi moderationApi;
    private final SchedulerProvider schedulerProvider;
    private final ToastHelper errorNotifier;
    /**
     * Supplies the timestamp on every status the update helpers write; those timestamps decide
     * which write wins in putState and createState.
     */
    private final DateUtils2 clock;

    /**
     * Optional hook run after each continuation finishes, on success and failure alike; each use
     * checks it for null, so it may stay unset.
     */
    private ModerationCallback completionCallback;

    public ModerationController(DiscussionApi moderationApi, SchedulerProvider schedulerProvider, ToastHelper
            errorNotifier,
                                DateUtils2 clock) {
        this.moderationApi = moderationApi;
        this.schedulerProvider = schedulerProvider;
        this.errorNotifier = errorNotifier;
        this.clock = clock;
    }

    /**
     * The caller's status is recorded before dispatching so that handleApprove can read isOwn()
     * from it. If a newer status is already stored under request.forumId, the given one is
     * ignored, but the action still runs.
     */
    public void moderate(Context context, ModerationRequest request, ModerationStatus status,
                         ModerationView moderationView) {

        putState(request.forumId, status);
        dispatchModeration(context, request, moderationView);
    }

    /**
     * Stores newState only when nothing is stored yet or its timestamp is strictly greater.
     * Example: stored 1000 and new 1500 gives a replacement; new 1000 or 900 keeps the stored
     * entry, so of two writes in the same millisecond the first one stays.
     */
    protected void putState(String postId, ModerationStatus newState) {
        ModerationStatus state = getState(postId);
        if (state == null || state.getTimestamp() < newState.getTimestamp()) {
            moderationStates.put(postId, newState);
        }
    }

    /**
     * This is the single routing point, used both by moderate and by undo/retry clicks. REPORT and
     * APPROVE share handleApprove, LOCK and UNLOCK share handleLock, DELETE and UNDELETE share
     * handleDelete, and any other PostAction throws IllegalArgumentException.
     */
    private void dispatchModeration(Context context, ModerationRequest request, ModerationView moderationView) {
        switch (request.moderationType) {
            case REPORT:
            case APPROVE:
                handleApprove(context, request, moderationView);
                break;
            case LOCK:
            case UNLOCK:
                handleLock(context, request, moderationView);
                break;
            case DELETE:
            case UNDELETE:
                handleDelete(context, request, moderationView);
                break;
            default:
                throw new IllegalArgumentException("Unknown moderation type: " + request
                        .moderationType);
        }
    }

    private void handleApprove(Context context, ModerationRequest request, ModerationView
            moderationView) {
        Preconditions.checkArgument(request.moderationType == REPORT || request.moderationType == PostAction.APPROVE,
                "Moderation type in approve request should be one of: REPORT or APPROVE");

        final boolean isReported = request.moderationType == REPORT;
        // Needs a status already stored under request.forumId, because getState returns null
        // otherwise and calling isOwn() on it would throw. Through moderate the status was just
        // stored; on undo or retry, an earlier update helper left one.
        final boolean isOwnAction = getState(request.forumId).isOwn();
        final ModerationAction pendingAction = isReported ? REPORTING : APPROVING;
        // Writes the pending status with the own flag unchanged, so the UI sees REPORTING or
        // APPROVING before the call returns.
        updateApproveState(request.forumId, request.userId, isOwnAction, pendingAction);

        io.reactivex.Observable<Response<Void>> approveCall;
        // REPORT calls reportPost and APPROVE calls validatePostReport, both with postId and
        // forumId.
        if (isReported) {
            approveCall = moderationApi.reportPost(request.postId, request.forumId);
        } else {
            approveCall = moderationApi.validatePostReport(request.postId, request.forumId);
        }

        // Captures the own flag from before the call, so the continuation can restore it if the
        // call fails.
        final ModerationController.ApproveContinuation approveContinuation = new ApproveContinuation
                (context, request, moderationView, isReported, isOwnAction);
        // The call runs on io and its result is handled on main. Both the success and the error
        // path end in the continuation, so the pending action is reset to NONE either way.
        approveCall
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(
                        response -> ModerationController.onApproveSuccess(approveContinuation,
                                response),
                        error -> ModerationController.onApproveError(approveContinuation, error));
    }

    private static void onApproveSuccess(ApproveContinuation
                                                 approveContinuation, Response<Void> response) {

        approveContinuation.onResult(response);
    }

    /**
     * The Throwable is dropped. A null response marks the call as failed, and onResult turns that
     * into the retry option.
     */
    private static void onApproveError(ApproveContinuation
                                               approveContinuation, Throwable throwable) {

        approveContinuation.onResult(null);
    }

    /**
     * Carries everything onResult needs after the asynchronous call; one instance is created per
     * request.
     */
    private class ApproveContinuation {

        private final Context context;
        private final ModerationRequest request;
        private final ModerationView view;
        private final boolean isReport;
        private final boolean isOwnAction;

        private ApproveContinuation(Context context, ModerationRequest request,
                                    ModerationView view, boolean isReport,
                                            boolean isOwnAction) {
            Preconditions.checkArgument(request.moderationType == PostAction.REPORT || request.moderationType == PostAction.APPROVE,
                    "Moderation type in approve continuation should be one of: REPORT or " +
                    "APPROVE");

            this.context = context;
            this.request = request;
            this.view = view;
            this.isReport = isReport;
            this.isOwnAction = isOwnAction;
        }

        /**
         * HTTP 400 is treated as already done: it shows a toast, restores the own flag and offers
         * no retry. Any other outcome, including null from the error path, counts as success only
         * for a 2xx code.
         */
        public void onResult(Response<Void> response) {
            if ((response != null) && (response.code() == 400)) {
                if (request.moderationType == REPORT) {
                    errorNotifier.showToast(context, R.string.already_reported);
                } else {
                    errorNotifier.showToast(context, R.string.already_approved);
                }
                updateApproveState(request.forumId, request.userId, isOwnAction, NONE);
            } else {
                final boolean success = (response != null) && response.isSuccessful();
                addApproveAction(context, success, request, isReport, view);
                if (success) {
                    // On success the own slot takes isReport, so a successful REPORT sets it true
                    // and a successful APPROVE sets it false; updateApproveState also ORs the
                    // value into the reported slot.
                    updateApproveState(request.forumId, request.userId, isReport, NONE);
                } else {
                    updateApproveState(request.forumId, request.userId, isOwnAction, NONE);
                }
            }

            if (completionCallback != null) {
                completionCallback.onComplete();
            }
        }
    }

    private void handleDelete(Context context, ModerationRequest request, ModerationView view) {
        Preconditions.checkArgument(request.moderationType == DELETE || request.moderationType == UNDELETE,
                "Moderation type in delete/undelete request should be: DELETE or UNDELETE");

        // The hidden slot keeps its value from before the action while DELETING is pending: DELETE
        // writes false and UNDELETE writes true. DELETING is used for both directions, and the
        // continuation flips the slot only on success.
        final boolean isDeleted = request.moderationType == DELETE;
        final ModerationAction pendingAction = DELETING;
        updateDeleteState(request.forumId, request.userId, !isDeleted, pendingAction);

        io.reactivex.Observable<Response<Void>> deleteCall;
        // Replies go through createModerationCall (deleteThread or undeleteThread with postId and
        // threadId); other posts go through createRequestCall (deletePost or undeletePost with
        // postId and forumId).
        if (request.isReply) {
            deleteCall = createModerationCall(request.postId, request.threadId,
                    request.moderationType);
        } else {
            deleteCall = createRequestCall(request.postId, request.forumId, request
                    .moderationType);
        }

        final ModerationController.DeleteContinuation deleteContinuation = new
                ModerationController.DeleteContinuation(context, request, view, isDeleted);
        deleteCall
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(
                        response -> ModerationController.onDeleteSuccess(deleteContinuation,
                                response),
                        error -> ModerationController.onDeleteError(deleteContinuation, error));
    }

    private static void onDeleteSuccess(DeleteContinuation deleteContinuation, Response<Void>
            response) {

        deleteContinuation.onResult(response);
    }

    private static void onDeleteError(DeleteContinuation deleteContinuation, Throwable throwable) {

        deleteContinuation.onResult(null);
    }

    private class DeleteContinuation {

        private final Context context;
        private final ModerationRequest request;
        private final ModerationView view;
        private final boolean isDelete;

        private DeleteContinuation(Context context, ModerationRequest request, ModerationView
                view, boolean isDeleted) {
            Preconditions.checkArgument(request.moderationType == DELETE || request.moderationType == UNDELETE, "Moderation type in delete/undelete " +
                    "continuation should be: DELETE or UNDELETE");

            this.context = context;
            this.request = request;
            this.view = view;
            this.isDelete = isDeleted;
        }

        /**
         * A 404 is handled on its own: the hidden slot goes back to its value from before the
         * action, a post_not_found toast is shown, and listeners get notifyUpdated so they can
         * reload the post. No undo or retry action is offered.
         */
        public void onResult(Response<Void> response) {
            if ((response != null) && (response.code() == 404)) {
                updateDeleteState(request.forumId, request.userId, !isDelete, NONE);
                errorNotifier.showToast(context, R.string.post_not_found);
                ModerationObserver.getInstance().notifyUpdated(request.postId, request.forumId);
            } else {
                // Success needs a non-null 2xx response. The hidden slot becomes isDelete on
                // success and its opposite otherwise, then addDeleteAction offers undo or retry.
                final boolean success = (response != null) && response.isSuccessful();
                if (success) {
                    updateDeleteState(request.forumId, request.userId, isDelete, NONE);
                } else {
                    updateDeleteState(request.forumId, request.userId, !isDelete, NONE);
                }
                addDeleteAction(context, success, request, isDelete, view);
            }

            if (completionCallback != null) {
                completionCallback.onComplete();
            }
        }
    }

    private void handleLock(Context context, ModerationRequest request, ModerationView view) {
        Preconditions.checkArgument(request.moderationType == LOCK || request.moderationType == UNLOCK,
                "Moderation type in lock/unlock request should be: LOCK or UNLOCK");

        // Follows the same pending pattern as delete, using the slot that isPinned() reads: LOCK
        // writes false while LOCKING is pending, and UNLOCK writes true while UNLOCKING is
        // pending.
        final boolean isLocked = request.moderationType == LOCK;
        final ModerationAction pendingAction = isLocked ? LOCKING : UNLOCKING;
        updateLockState(request.forumId, request.userId, !isLocked, pendingAction);

        io.reactivex.Observable<Response<Void>> lockCall;
        // Both calls take postId and threadId; forumId is not sent.
        if (isLocked) {
            lockCall = moderationApi.lockThread(request.postId, request.threadId);
        } else {
            lockCall = moderationApi.unlockThread(request.postId, request.threadId);
        }

        final ModerationController.LockContinuation lockContinuation = new LockContinuation
                (context, request, view, isLocked);
        lockCall
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(
                        response -> ModerationController.onLockSuccess(lockContinuation, response),
                        error -> ModerationController.onLockError(lockContinuation, error));
    }

    private static void onLockSuccess(LockContinuation lockContinuation, Response<Void>
            response) {

        lockContinuation.onResult(response);
    }

    private static void onLockError(LockContinuation lockContinuation, Throwable throwable) {

        lockContinuation.onResult(null);
    }

    private class LockContinuation {

        private final Context context;
        private final ModerationRequest request;
        private final ModerationView view;
        private final boolean isLock;

        private LockContinuation(Context context, ModerationRequest request, ModerationView view,
                                 boolean isLock) {
            Preconditions.checkArgument(request.moderationType == PostAction.LOCK || request.moderationType == PostAction.UNLOCK,
                    "Moderation type in lock/unlock continuation should be: LOCK or UNLOCK");

            this.context = context;
            this.request = request;
            this.view = view;
            this.isLock = isLock;
        }

        /**
         * No status code gets special treatment here, unlike 400 for approve and 404 for delete.
         * Anything other than a non-null 2xx response restores the previous lock value and offers
         * retry.
         */
        public void onResult(Response<Void> response) {
            boolean success = (response != null) && response.isSuccessful();
            if (success) {
                updateLockState(request.forumId, request.userId, isLock, NONE);
            } else {
                updateLockState(request.forumId, request.userId, !isLock, NONE);
            }
            addLockAction(context, success, request, isLock, view);

            if (completionCallback != null) {
                completionCallback.onComplete();
            }
        }
    }

    /**
     * Rebuilds the status with only the hidden slot (read by isHidden()) and the action changed.
     * The locals named isLocked and isReported read existing.isReported() and existing.isPinned()
     * and go into the same constructor slots those getters read, so both values carry over
     * unchanged.
     */
    private void updateDeleteState(String postId, String userId, boolean isDeleted, ModerationAction
            action) {
        final ModerationStatus existing = getState(postId);
        // isOwn is kept unless a deleted post is restored, which clears it.
        final boolean isOwn = existing != null && existing.isOwn() && (isDeleted || !existing.isHidden());
        final boolean isLocked = existing != null && existing.isReported();
        final boolean isReported = existing != null && existing.isPinned();
        final ModerationStatus

                state = new ModerationStatus(userId, isOwn, isLocked, isDeleted, isReported,
                action, clock.getNowMillis());


        // Stored under the given key with a fresh clock timestamp. notifyRemoved is then called
        // with a null target, so no listener is excluded.
        putState(postId, state);
        ModerationObserver.getInstance().notifyRemoved(postId, null);
    }

    /**
     * Keeps the own, reported (isReported()) and hidden (isHidden()) values and writes isLocked
     * into the fifth slot, which isPinned() returns. Example: existing own=true, reported=false,
     * hidden=true; a pending LOCK gives own true, reported false, hidden true, pinned false.
     */
    private void updateLockState(String postId, String userId, boolean isLocked, ModerationAction
            action) {
        final ModerationStatus existing = getState(postId);
        final boolean isOwn = existing != null && existing.isOwn();
        final boolean isDeleted = existing != null && existing.isHidden();
        final boolean isReported = existing != null && existing.isReported();

        final ModerationStatus

                state = new ModerationStatus(userId, isOwn, isReported, isDeleted, isLocked,
                action, clock.getNowMillis());


        putState(postId, state);
        ModerationObserver.getInstance().notifyRemoved(postId, null);
    }

    /**
     * The isReported argument goes into the own slot read by isOwn(). The reported slot is the OR
     * of that argument and the existing isReported(), so once set it stays set; hidden and pinned
     * carry over. Example: a successful REPORT gives own true and reported true; a later
     * successful APPROVE gives own false, with reported still true.
     */
    private void updateApproveState(String postId, String userId, boolean isReported,
                                    ModerationAction action) {
        ModerationStatus existing = getState(postId);
        final boolean isHidden = existing != null && existing.isHidden();
        final boolean isPinned = existing != null && existing.isPinned();

        final boolean wasReported = isReported || (existing != null && existing.isReported());
        final ModerationStatus

                state = new ModerationStatus(userId, isReported, wasReported, isHidden, isPinned,
                action, clock.getNowMillis());


        this.putState(postId, state);
        ModerationObserver.getInstance().notifyRemoved(postId, null);
    }

    /**
     * Returns null when nothing is stored for the key.
     */
    private ModerationStatus getState(String forumId) {
        return moderationStates.get(forumId);
    }

    /**
     * Builds a status for the post from server data, but lets a newer local status win; the result
     * is not stored. The lookup uses post.getPostId() as the key.
     */
    public ModerationStatus getStateFor(Post post) {

        final PostModerationState moderationState = post.getModerationState();
        final UserActions userActions = post.getUserActions();

        // Argument order matches fromPost: moderation reported goes to the own slot, the user's
        // reported flag to the reported slot, deleted to the hidden slot and locked to the pinned
        // slot.
        return createState(post.getPostId(), post.getCreator().getId(), post
                .getResponseTimestamp(), moderationState.getReported(), userActions.getReported(), moderationState
                .getDeleted(), moderationState.getLocked());
    }

    private ModerationStatus createState(String postId, String userId, long timestamp, boolean isReported,
                                 boolean isLocal, boolean isHidden, boolean isPinned) {
        final ModerationStatus existing = getState(postId);
        // A stored status strictly newer than the server response is returned, which keeps pending
        // or just-finished local changes on screen. Example: a local write at 2000 and a response
        // at 1500 return the local status; a response at 2000 or later gives a fresh status with
        // action NONE.
        if (existing != null && existing.getTimestamp() > timestamp) {
            return existing;
        } else {
            return new ModerationStatus(userId, isReported, isLocal, isHidden, isPinned, NONE
                    , timestamp);
        }
    }


    /**
     * DELETE maps to deletePost and every other type to undeletePost; handleDelete passes only
     * DELETE or UNDELETE.
     */
    private io.reactivex.Observable<Response<Void>> createRequestCall(String postId, String userId, PostAction
            moderationType) {
        if (moderationType == DELETE) {
            return moderationApi.deletePost(postId, userId);
        } else {
            return moderationApi.undeletePost(postId, userId);
        }
    }

    /**
     * DELETE maps to deleteThread and anything else to undeleteThread; the two ids are forwarded
     * in the order received.
     */
    private io.reactivex.Observable<Response<Void>> createModerationCall(String threadId, String postId,
                                                               PostAction
                                                                       moderationType) {
        if (moderationType == DELETE) {
            return moderationApi.deleteThread(threadId, postId);
        } else {
            return moderationApi.undeleteThread(threadId, postId);
        }

    }

    /**
     * On success it shows a message specific to a reply or a post, with an undo action that
     * dispatches the opposite type (DELETE and UNDELETE swap). On failure it offers retry with the
     * same type.
     */
    private void addDeleteAction(Context context, boolean success, ModerationRequest request,
                                 boolean isDelete, ModerationView view) {
        if (success) {
            final String message;
            if (request.isReply) {
                message = context.getString(isDelete ? R.string.reply_deleted : R.string.reply_restored);
            } else {
                message = context.getString(isDelete ? R.string.post_deleted : R.string.post_restored);
            }
            final String action = context.getString(R.string.undo);
            final PostAction moderationEvent = isDelete ? PostAction.UNDELETE : PostAction.DELETE;

            addModerationOption(context, message, action, moderationEvent, request, view);
        } else {
            addReportOption(context, request, view);
        }
    }

    /**
     * On success it shows the locked or unlocked message with an undo action dispatching the
     * opposite type; on failure it offers retry.
     */
    private void addLockAction(Context context, boolean success, ModerationRequest request,
                               boolean isLock, ModerationView view) {
        if (success) {
            final String message;
            final String action;
            final PostAction moderationEvent;
            if (isLock) {
                message = context.getString(R.string.thread_locked);
                action = context.getString(R.string.undo);
                moderationEvent = PostAction.UNLOCK;
            } else {
                message = context.getString(R.string.thread_unlocked);
                action = context.getString(R.string.undo);
                moderationEvent = PostAction.LOCK;
            }
            addModerationOption(context, message, action, moderationEvent, request, view);
        } else {
            addReportOption(context, request, view);
        }
    }

    /**
     * Success only shows a message, with no undo, unlike delete and lock; failure offers retry.
     */
    private void addApproveAction(Context context, boolean success, ModerationRequest request,
                                  boolean reported, ModerationView view) {
        if (success) {
            final String message = reported ? context.getString(R.string.post_reported) : context.getString(R.string.post_approved);
            view.showMessage(message);
        } else {
            addReportOption(context, request, view);
        }
    }

    /**
     * The retry label comes from getReportLabel, and clicking retry re-dispatches the request with
     * its type unchanged.
     */
    private void addReportOption(Context context, ModerationRequest request, ModerationView view) {
        final String message = getReportLabel(context, request);
        final String action = context.getString(R.string.retry);
        addModerationOption(context, message, action, request.moderationType, request, view);
    }


    /**
     * The action label is upper-cased before display. The click goes straight to
     * dispatchModeration with a copy of the request carrying moderationEvent, skipping moderate's
     * putState, so the handler's own update helper writes the pending status.
     */
    private void addModerationOption(Context context, String message, String action, final
    PostAction moderationEvent, final ModerationRequest request, final ModerationView view) {
        view.showAction(message, action.toUpperCase(), new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dispatchModeration(context, request.withType(moderationEvent), view);
            }
        });
    }

    /**
     * Being offline wins over the action type and gives no_connection. When online, REPORT,
     * APPROVE, LOCK and UNLOCK each get their own message, and any other type (DELETE and UNDELETE
     * here) falls through to delete_failed.
     */
    private String getReportLabel(Context context, ModerationRequest request) {
        if (!new ConnectivityChecker(context).isOnline()) {
            return context.getString(R.string.no_connection);
        } else {
            final int reportTextResource;
            switch (request.moderationType) {
                case REPORT:
                    reportTextResource = R.string.report_failed;
                    break;
                case APPROVE:
                    reportTextResource = R.string.approve_failed;
                    break;
                case LOCK:
                    reportTextResource = R.string.lock_failed;
                    break;
                case UNLOCK:
                    reportTextResource = R.string.unlock_failed;
                    break;
                default:
                    reportTextResource = R.string.delete_failed;
                    break;
            }
            return context.getString(reportTextResource);
        }
    }

    protected interface ModerationCallback {

        void onComplete();
    }

    /**
     * UI surface for results: showMessage for plain confirmations, and showAction for a message
     * with a button whose listener re-dispatches a moderation.
     */
    public interface ModerationView {
        void showMessage(String message);

        void showAction(String message, String action, View.OnClickListener clickListener);
    }

    /**
     * Immutable snapshot whose getter names differ from its field names: isReported() returns
     * isDeleted, isHidden() returns isLocked, isPinned() returns isApproved, and isOwn() returns
     * isOwnAction. Callers here write by constructor position (2nd own, 3rd reported, 4th hidden,
     * 5th pinned) and read by getter, and the first field receives a user id in every call shown.
     */
    public static class ModerationStatus {

        private final String postId;
        private final boolean isOwnAction;
        private final boolean isDeleted;
        private final boolean isLocked;
        private final boolean isApproved;
        private final ModerationAction action;
        private final long timestamp;

        public ModerationStatus(String postId, boolean isOwnAction, boolean isDeleted, boolean
                isLocked, boolean isApproved, ModerationAction action, long timestamp) {
            this.postId = postId;
            this.isOwnAction = isOwnAction;
            this.isDeleted = isDeleted;
            this.isLocked = isLocked;
            this.isApproved = isApproved;
            this.action = action;
            this.timestamp = timestamp;
        }

        /**
         * Uses the same slot mapping as getStateFor but does not compare against stored state; the
         * action is NONE and the timestamp is the post's response timestamp.
         */
        public static ModerationStatus fromPost(Post post) {
            final PostModerationState moderationState = post.getModerationState();
            final boolean isReported = post.getUserActions().getReported();
            return new ModerationStatus(post.getCreator().getId(), moderationState.getReported(),
                    isReported, moderationState.getDeleted(), moderationState.getLocked(), NONE, post.getResponseTimestamp());
        }

        public ModerationAction getAction() {
            return action;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isReported() {
            return isDeleted;
        }

        public boolean isHidden() {
            return isLocked;
        }

        public boolean isPinned() {
            return isApproved;
        }

        public boolean isOwn() {
            return isOwnAction;
        }
    }

    /**
     * Fields are final and package-private. withType is the only way to change the type, and it
     * returns a copy with every other field kept.
     */
    public static class ModerationRequest {
        final String postId;
        final String threadId;
        final String forumId;
        final String userId;
        final PostAction moderationType;
        final boolean isReply;

        public ModerationRequest(PostAction moderationType, String postId, boolean isReply, String
                threadId, String forumId, String userId) {
            this.moderationType = moderationType;
            this.postId = postId;
            this.isReply = isReply;
            this.threadId = threadId;
            this.forumId = forumId;
            this.userId = userId;

        }

        public ModerationRequest withType(PostAction newType) {
            return new ModerationRequest(newType, postId, isReply, threadId, forumId, userId);
        }
    }

    /**
     * Names the pending operation shown for a status, and NONE once the call has finished.
     * DELETING covers both delete and undelete.
     */
    public enum ModerationAction {
        REPORTING,
        APPROVING,
        DELETING,
        LOCKING,
        UNLOCKING,
        NONE
    }
}

/*
 * Builds explicit Android Intents that open one discussion thread. Every method ends in
 * buildThreadIntent, which sets the view-thread action, limits the Intent to the calling app's own
 * package and stores the identifiers and flags as extras. The create methods differ only in the
 * flags they pass and the extras they add on top: a post id to jump to, a just-added-reply marker,
 * or reply and upvote markers with a push id.
 */
package app.discussions.util;

import android.content.Context;
import android.content.Intent;

import discussion.theme.DiscussionTheme;
import app.discussions.tracking2.OpenSource;
import com.cydanix.commons.utils.CommonsPreconditions;

public class DiscussionIntents {
    /**
     * Opens the thread at the given post with fromPush false and no push request id.
     */
    public static Intent createThreadIntent(Context context, String discussionHost, String siteId, String threadId, String postId) {
        return createPostIntent(context, discussionHost, siteId, threadId, postId, false, null);
    }

    /**
     * Adds "postId" on top of buildThreadIntent, passing no title, no theme, no entry point and
     * scrollToReplies false.
     */
    public static Intent createPostIntent(Context context, String discussionHost, String siteId, String threadId, String postId, boolean fromPush, String pushRequestId) {
        return buildThreadIntent(context, discussionHost, siteId, threadId, null, false, null, fromPush, pushRequestId, null)
                .putExtra("postId", postId);
    }

    /**
     * The "just_added_reply" marker sits alongside the theme, and this is the only create method
     * that passes a theme.
     */
    public static Intent createJustAddedReplyIntent(Context context, String discussionHost, String siteId, String threadId, DiscussionTheme discussionTheme) {
        return buildThreadIntent(context, discussionHost, siteId, threadId, null, false, discussionTheme, false, null, null)
                .putExtra("just_added_reply", true);
    }

    public static Intent buildThreadIntent(Context context, String discussionHost, String siteId, String threadId, String threadTitle, boolean scrollToReplies, DiscussionTheme discussionTheme, boolean fromPush, String pushRequestId, OpenSource entryPoint) {
        // setPackage means only components inside the calling app can receive this action.
        return new Intent("com.cydanix.discussions.ui.VIEW_INDIVIDUAL_THREAD")
                .setPackage(context.getPackageName())
                .putExtra("discussionDomain", CommonsPreconditions.checkNotEmpty(discussionHost))
                .putExtra("siteId", CommonsPreconditions.checkNotEmpty(siteId))
                .putExtra("threadId", CommonsPreconditions.checkNotEmpty(threadId))
                .putExtra("thread_title", threadTitle)
                .putExtra("scrollToReplies", scrollToReplies)
                .putExtra("theme", discussionTheme)
                .putExtra("fromPush", fromPush)
                .putExtra("pushRequestId", pushRequestId)
                .putExtra("entry_point", entryPoint);
    }

    /**
     * Goes through createPostIntent with fromPush true, then adds "reply" and the notification's
     * push id.
     */
    public static Intent createReplyIntent(Context context, String host, String siteId, String threadId, String postId, int pushId, String requestId) {
        return createPostIntent(context, host, siteId, threadId, postId, true, requestId)
                .putExtra("reply", true)
                .putExtra("pushId", pushId);
    }

    /**
     * Same path as createReplyIntent, but the added marker is "upvote" instead of "reply".
     */
    public static Intent createUpvoteIntent(Context context, String discussionHost, String siteId, String threadId, String postId, int pushId, String pushRequestId) {
        return createPostIntent(context, discussionHost, siteId, threadId, postId, true, pushRequestId)
                .putExtra("upvote", true)
                .putExtra("pushId", pushId);
    }

    public static Intent createPushReplyIntent(Context context, String discussionHost, String siteId, String threadId, String threadTitle, int id, boolean isGroupSummary, String pushRequestId) {
        // The isGroupSummary argument is stored under the "fromPush" extra, and no post id is
        // added.
        return buildThreadIntent(context, discussionHost, siteId, threadId, threadTitle, false, null, isGroupSummary, pushRequestId, null)
                .putExtra("reply", true)
                .putExtra("pushId", id);
    }

    public static Intent createPushUpvoteIntent(Context context, String discussionHost, String siteId, String threadId, String threadTitle, int id, boolean isGroupSummary, String pushRequestId) {
        return buildThreadIntent(context, discussionHost, siteId, threadId, threadTitle, false, null, isGroupSummary, pushRequestId, null)
                .putExtra("upvote", true)
                .putExtra("pushId", id);
    }
}

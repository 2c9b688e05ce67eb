package app.notification3

import android.content.Context
import android.content.Intent
import app.discussions.util.DiscussionIntents
import com.midelin.app.api.deeplink.DeeplinkResponse
import com.midelin.app.deeplink.DeepLinkActivity

class DeeplinkIntentFactory {

    fun createDeeplinkIntent(context: Context, url: String, deeplinkData: String,
                             fromPush: Boolean, pushRequestId: String?): Intent {
        return DeepLinkActivity.buildIntent(context, url, deeplinkData, fromPush, pushRequestId)
    }

    /**
     * Returns null unless domain, threadId, postId and replyId are all present. The request code
     * is requestId.hashCode(), so two ids with equal hashes get the same code.
     */
    fun createNavigationIntent(
        context: Context,
        requestId: String,
        deeplinkResponse: DeeplinkResponse
    ): Intent? {
        val domain = deeplinkResponse.data.domain ?: return null
        val threadId = deeplinkResponse.data.threadId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val replyId = deeplinkResponse.data.replyId ?: return null

        return DiscussionIntents.createReplyIntent(
            context = context,
            communityId = domain,
            threadId = threadId,
            postId = postId,
            replyId = replyId,
            requestCode = requestId.hashCode(),
            requestId = requestId
        )
    }

    /**
     * Uses the same null rules as createNavigationIntent, but builds an upvote intent instead of a
     * reply intent.
     */
    fun createAlternateNavigationIntent(
        context: Context,
        requestId: String,
        deeplinkResponse: DeeplinkResponse
    ): Intent? {
        val domain = deeplinkResponse.data.domain ?: return null
        val threadId = deeplinkResponse.data.threadId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val replyId = deeplinkResponse.data.replyId ?: return null

        return DiscussionIntents.createUpvoteIntent(
            context = context,
            communityId = domain,
            threadId = threadId,
            postId = postId,
            replyId = replyId,
            requestCode = requestId.hashCode(),
            requestId = requestId
        )
    }

    /**
     * Fallback intents need commentId instead of replyId, return null if any of the four ids is
     * missing, and are always marked as grouped notifications.
     */
    fun createFallbackIntent(
        context: Context,
        requestId: String,
        deeplinkResponse: DeeplinkResponse
    ): Intent? {
        val domain = deeplinkResponse.data.domain ?: return null
        val threadId = deeplinkResponse.data.threadId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val commentId = deeplinkResponse.data.commentId ?: return null
        return DiscussionIntents.createPushReplyIntent(
            context = context,
            communityId = domain,
            threadId = threadId,
            postId = postId,
            commentId = commentId,
            requestCode = requestId.hashCode(),
            groupedNotification = true,
            requestId = requestId
        )
    }

    /**
     * Upvote counterpart of createFallbackIntent, with the same required fields and the same
     * grouped flag.
     */
    fun createAlternateFallbackIntent(
        context: Context,
        requestId: String,
        deeplinkResponse: DeeplinkResponse
    ): Intent? {
        val domain = deeplinkResponse.data.domain ?: return null
        val threadId = deeplinkResponse.data.threadId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val commentId = deeplinkResponse.data.commentId ?: return null
        return DiscussionIntents.createPushUpvoteIntent(
            context = context,
            communityId = domain,
            threadId = threadId,
            postId = postId,
            commentId = commentId,
            requestCode = requestId.hashCode(),
            groupedNotification = true,
            requestId = requestId
        )
    }
}

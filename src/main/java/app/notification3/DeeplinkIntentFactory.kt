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
     * Returns null unless the link's base url, site, thread (postId) and post (replyId) are all present. The request code
     * is requestId.hashCode(), so two ids with equal hashes get the same code.
     */
    fun createNavigationIntent(
        context: Context,
        requestId: String,
        deeplinkResponse: DeeplinkResponse
    ): Intent? {
        val domain = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val threadId = deeplinkResponse.data.postId ?: return null
        val postId = deeplinkResponse.data.replyId ?: return null

        return DiscussionIntents.createReplyIntent(
            context, domain, siteId, threadId, postId, requestId.hashCode(), requestId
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
        val domain = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val threadId = deeplinkResponse.data.postId ?: return null
        val postId = deeplinkResponse.data.replyId ?: return null

        return DiscussionIntents.createUpvoteIntent(
            context, domain, siteId, threadId, postId, requestId.hashCode(), requestId
        )
    }

    /**
     * Fallback intents open the thread, titled with the interest name, instead of one reply; they
     * return null if any of the four values is missing, and are always marked as grouped notifications.
     */
    fun createFallbackIntent(
        context: Context,
        requestId: String,
        deeplinkResponse: DeeplinkResponse
    ): Intent? {
        val domain = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val threadId = deeplinkResponse.data.postId ?: return null
        val threadTitle = deeplinkResponse.data.interestName ?: return null
        return DiscussionIntents.createPushReplyIntent(
            context, domain, siteId, threadId, threadTitle, requestId.hashCode(), true, requestId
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
        val domain = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val threadId = deeplinkResponse.data.postId ?: return null
        val threadTitle = deeplinkResponse.data.interestName ?: return null
        return DiscussionIntents.createPushUpvoteIntent(
            context, domain, siteId, threadId, threadTitle, requestId.hashCode(), true, requestId
        )
    }
}

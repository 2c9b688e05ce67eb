/*
 * Builds the Intents that push notifications use to open a deep link, or to upvote or reply on a
 * discussion post. Each upvote or reply builder reads ids from the deeplink response and returns
 * null as soon as a needed field is missing, so callers must cope with an absent action.
 * Thread-level builders need the interest name, while exact-post builders need the reply id
 * instead. All four builders derive an integer request code from requestId and also pass the raw
 * requestId along.
 */
package com.midelin.app.push.handler

import android.content.Context
import android.content.Intent

import com.midelin.app.api.deeplink.DeeplinkResponse
import com.midelin.app.deeplink.DeepLinkActivity
import app.discussions.util.DiscussionIntents

import javax.inject.Inject

class DiscussionIntentProvider @Inject constructor() {

    /**
     * Delegates to DeepLinkActivity.buildIntent. By default fromPush is false and pushRequestId is
     * null, which callers override for push launches.
     */
    fun deeplinkIntent(
        context: Context,
        url: String,
        deeplinkData: String,
        fromPush: Boolean = false,
        pushRequestId: String? = null
    ) = DeepLinkActivity.buildIntent(context, url, deeplinkData, fromPush, pushRequestId)

    /**
     * Returns null if the base URL, site id, post id or interest name is missing. For example, a
     * response with no interestName gives null even when every id is present. The requestId hash
     * becomes the request code, and true plus the raw requestId are passed on.
     */
    fun individualThreadUpvoteIntent(context: Context, requestId: String, deeplinkResponse: DeeplinkResponse): Intent? {
        val baseUrl = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val interestName = deeplinkResponse.data.interestName ?: return null

        return DiscussionIntents.createPushUpvoteIntent(
            context,
            baseUrl,
            siteId,
            postId,
            interestName,
            requestId.hashCode(),
            true,
            requestId
        )
    }

    /**
     * Follows the same null checks and arguments as the thread upvote builder, but creates a reply
     * intent.
     */
    fun individualThreadReplyIntent(context: Context, requestId: String, deeplinkResponse: DeeplinkResponse): Intent? {
        val baseUrl = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val interestName = deeplinkResponse.data.interestName ?: return null

        return DiscussionIntents.createPushReplyIntent(
            context,
            baseUrl,
            siteId,
            postId,
            interestName,
            requestId.hashCode(),
            true,
            requestId
        )
    }

    /**
     * Post-level variant that requires replyId instead of interestName and passes no boolean
     * argument.
     */
    fun exactPostUpvoteIntent(context: Context, requestId: String, deeplinkResponse: DeeplinkResponse): Intent? {
        val baseUrl = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val replyId = deeplinkResponse.data.replyId ?: return null

        return DiscussionIntents.createUpvoteIntent(context, baseUrl, siteId, postId, replyId, requestId.hashCode(), requestId)
    }

    /**
     * Follows the same null checks as exactPostUpvoteIntent, but builds a reply intent.
     */
    fun exactPostReplyIntent(context: Context, requestId: String, deeplinkResponse: DeeplinkResponse): Intent? {
        val baseUrl = deeplinkResponse.data.baseUrl ?: return null
        val siteId = deeplinkResponse.data.siteId ?: return null
        val postId = deeplinkResponse.data.postId ?: return null
        val replyId = deeplinkResponse.data.replyId ?: return null

        return DiscussionIntents.createReplyIntent(context, baseUrl, siteId, postId, replyId, requestId.hashCode(), requestId)
    }
}

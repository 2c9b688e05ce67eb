/*
 * Builds payloads for discussion pushes. It requires eight fields from the push data and prepares
 * open, upvote and reply intents for the referenced post. It then zips two lookups, the author's
 * avatar URL and the name of the interest containing the site, so the payload arrives only after
 * both complete. Stored notification items produce no payload.
 */
package com.midelin.app.push.handler.action

import android.content.Context
import com.midelin.app.login.api.attributes.AttributesRequestProvider
import com.midelin.app.login.api.attributes.UserAttributesSuccessResponse
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.push.data.NotificationItem
import com.midelin.app.push.handler.PushActionHandler
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.push.handler.payload.Open
import com.midelin.app.push.handler.payload.Reply
import com.midelin.app.push.handler.payload.Upvote
import com.midelin.app.push.handler.payload.UserContent
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.discussions.tracker.DiscussionTracker
import app.discussions.util.DiscussionIntents
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class DiscussionAction(
    private val context: Context,
    private val attributesRequestProvider: AttributesRequestProvider,
    private val userSessionManager: UserSessionManager,
    private val discussionTracker: DiscussionTracker
) : PushActionHandler() {

    public override val action: String
        get() = DISCUSSION_ACTION

    /**
     * Any missing key returns Maybe.never(), which neither emits nor completes, so a caller
     * without a timeout gets no result for that push.
     */
    override fun createNotificationPayload(data: Map<String, String>): Maybe<NotificationPayload> {
        val requestId = data["requestId"] ?: return Maybe.never()
        val title = data[TITLE_KEY] ?: return Maybe.never()
        val text = data["text"] ?: return Maybe.never()
        val domainUrl = data[DISCUSSION_DOMAIN_KEY] ?: return Maybe.never()
        val siteId = data[SITE_ID_KEY] ?: return Maybe.never()
        val postId = data[POST_ID_KEY] ?: return Maybe.never()
        val threadId = data[THREAD_ID_KEY] ?: return Maybe.never()
        val causedByUser = data[CAUSED_BY_USER_ID_KEY] ?: return Maybe.never()

        // Equal request ids always give the same notification id, which the upvote and reply
        // intents carry; different ids can still hash alike.
        val notificationId = requestId.hashCode()
        // Only the open intent is wrapped by discussionTracker.mark; the upvote and reply intents
        // are built unmarked.
        val openIntent = discussionTracker.mark(
            DiscussionIntents.createPostIntent(context, domainUrl, siteId, threadId, postId, true, requestId)
        )
        val upvoteIntent = DiscussionIntents.createUpvoteIntent(
            context,
            domainUrl,
            siteId,
            threadId,
            postId,
            notificationId,
            requestId
        )
        val replyIntent = DiscussionIntents.createReplyIntent(
            context,
            domainUrl,
            siteId,
            threadId,
            postId,
            notificationId,
            requestId
        )
        // Every intent gets the interest name as its discussionName extra, which is empty when no
        // interest matches. An error from either lookup fails the zip and the returned Maybe.
        return Single.zip(
            singleAvatar(causedByUser),
            singleTitle(siteId),
            BiFunction<String, String, NotificationPayload> { avatarUrl, pushTitle ->
                NotificationPayload(
                    requestId = requestId,
                    action = action,
                    message = text,
                    url = domainUrl,
                    title = title,
                    imagePath = avatarUrl,
                    contentType = UserContent,
                    supportedActions = listOf(
                        Open(listOf(openIntent.withTitle(pushTitle))),
                        Upvote(listOf(upvoteIntent.withTitle(pushTitle))),
                        Reply(listOf(replyIntent.withTitle(pushTitle)))
                    )
                )
            }
        )
            .toMaybe()
    }

    override fun createNotificationPayload(item: NotificationItem) = Maybe.never<NotificationPayload>()

    /**
     * Any non-success response maps to an empty avatar URL rather than an error, so the payload is
     * still built with an empty image path.
     */
    private fun singleAvatar(userId: String): Single<String> {
        return attributesRequestProvider.getUserAttributes(userId)
            .map {
                when (it) {
                    is UserAttributesSuccessResponse -> it.attributes.avatar
                    else -> String.EMPTY
                }
            }
    }

    /**
     * Takes the first emitted interest list and returns the name of the first interest whose wikis
     * include siteId. If nothing matches, or the stream completes without emitting, the result is
     * an empty string.
     */
    private fun singleTitle(siteId: String): Single<String> {
        return userSessionManager.interestState().observe()
            .map { interests ->
                interests.find { interest -> interest.wikis.any { it.id == siteId } }?.name.nullToEmpty()
            }
            .first(String.EMPTY)
    }

    companion object {

        /**
         * isHandlingAction compares incoming actions against this value, ignoring case.
         */
        const val DISCUSSION_ACTION = "discussion"

        const val DISCUSSION_DOMAIN_KEY = "domainUrl"
        const val POST_ID_KEY = "postId"
        const val SITE_ID_KEY = "siteId"
        const val THREAD_ID_KEY = "threadId"
        const val CAUSED_BY_USER_ID_KEY = "causedByUser"
        const val TITLE_KEY = "title"
    }
}

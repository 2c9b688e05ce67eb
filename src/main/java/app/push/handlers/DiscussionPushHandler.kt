/*
 * Turns discussion push data into an in-app message with open, upvote and reply actions.
 * createPayloadFromData checks eight keys and builds the three intents first. It then zips two
 * lookups into DiscussionNotificationCombiner: the author's attribute from
 * attributesRequestProvider and the site name from the interests stream. The companion's
 * createNotification forwards to the private buildNotification of a given handler.
 * buildNotification tags every intent with the discussion name and assembles the message. A stored
 * NotificationItem never yields a message here.
 */
package app.push.handlers

import android.content.Context
import android.content.Intent
import app.di20.ServiceProvider
import app.discussions.util.DiscussionIntents
import app.inappmessage.AlternateContentType
import app.inappmessage.ContentAction
import app.inappmessage.InAppMessage
import app.inappmessage.ReplyAction
import app.inappmessage.UpvoteAction
import com.midelin.app.interests.data.Interest
import com.cydanix.discussions.tracker.DiscussionTracker
import app.notification3.PushActionHandler
import app.notifications.model.NotificationItem
import com.midelin.app.login.api.attributes.AttributesRequestProvider
import com.midelin.app.login.api.attributes.UserAttributesResponse
import com.midelin.app.login.api.attributes.UserAttributesSuccessResponse
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

@Suppress("TooManyFunctions")
class DiscussionPushHandler(
    private val context: Context,
    private val attributesRequestProvider: AttributesRequestProvider,
    private val userSessionManager: ServiceProvider,
    private val discussionTracker: DiscussionTracker,
) : PushActionHandler() {

    /**
     * Stored items always give an empty Maybe; only raw push data produces a discussion message.
     */
    override fun createPayload(item: NotificationItem): Maybe<InAppMessage> = Maybe.empty()

    /**
     * Builds a discussion notification from raw push data. If any of the eight keys is absent, the
     * result is Maybe.empty() and no intents are created.
     */
    override fun createPayloadFromData(data: Map<String, String>): Maybe<InAppMessage> {
        val requestId = data["requestId"]
        val title = data["title"]
        val text = data["text"]
        val domainUrl = data["domainUrl"]
        val siteId = data["siteId"]
        val postId = data["postId"]
        val threadId = data["threadId"]
        val causedByUserId = data["causedByUser"]

        // Only an absent key fails the check. An empty string such as title = "" passes and is
        // used as is.
        if (requestId == null || title == null || text == null || domainUrl == null ||
            siteId == null || postId == null || threadId == null || causedByUserId == null
        ) {
            return Maybe.empty()
        }

        // Equal request ids give the same id, which the upvote and reply intents share; for
        // example "abc".hashCode() is 96354. Distinct ids can still collide, since hashCode is a
        // 32-bit int.
        val notificationId = requestId.hashCode()
        // Only the post intent passes through discussionTracker.mark, and the result of that call
        // becomes the content intent.
        val postIntent = discussionTracker.mark(
            DiscussionIntents.createPostIntent(context, domainUrl, siteId, threadId, postId, true, requestId)
        )
        val upvoteIntent = DiscussionIntents.createUpvoteIntent(context, domainUrl, siteId, threadId, postId, notificationId, requestId)
        val replyIntent = DiscussionIntents.createReplyIntent(context, domainUrl, siteId, threadId, postId, notificationId, requestId)

        // The mapping steps run only once the zip below is subscribed. If either Single errors,
        // the zip errors and so does the returned Maybe.
        val attributeNameSource = fetchUserAttribute(causedByUserId)
        val siteNameSource = fetchSiteName(siteId)

        // Holds the intents and push texts so the zip can finish the message once both fetched
        // strings arrive.
        val notificationCombiner = DiscussionNotificationCombiner(
            handler = this,
            contentIntent = postIntent,
            upvoteIntent = upvoteIntent,
            replyIntent = replyIntent,
            requestId = requestId,
            message = text,
            url = domainUrl,
            title = title
        )

        // Waits for the author's attribute and the site name, then builds the notification
        return Single.zip(attributeNameSource, siteNameSource, notificationCombiner).toMaybe()
    }

    override fun getActionName(): String = ACTION_NAME

    /**
     * A non-success response maps to "" instead of failing, so a missing attribute still lets the
     * notification build.
     */
    private fun fetchUserAttribute(userId: String): Single<String> {
        return attributesRequestProvider.getUserAttributes(userId)
            .map(AttributeNameMapper::map)
    }

    /**
     * Takes only the first emission of the interests stream; if the stream completes without
     * emitting, first("") yields "".
     */
    private fun fetchSiteName(siteId: String): Single<String> {
        return userSessionManager.interestsRepository.observeInterests().asFlow().asObservable()
            .map(InterestSiteMapper(siteId)::findSiteName)
            .first("")
    }

    /**
     * A success response gives attributes.avatar; every other response type gives "".
     */
    private object AttributeNameMapper {
        fun map(result: UserAttributesResponse): String {
            return when (result) {
                is UserAttributesSuccessResponse -> result.attributes.avatar
                else -> ""
            }
        }
    }

    /**
     * Picks the first interest with a wiki whose id equals siteId. With siteId "7" and interests A
     * (wiki 3) and B (wikis 7, 9), the result is B's name; no match gives "".
     */
    private class InterestSiteMapper(private val siteId: String) {
        fun findSiteName(interests: List<Interest>): String {
            return interests.firstOrNull { interest ->
                interest.wikis.any { it.id == siteId }
            }?.name.orEmpty()
        }
    }

    companion object {
        private const val ACTION_NAME = "discussion"

        /**
         * Public path into the private buildNotification of the handler passed in; the arguments
         * are forwarded unchanged.
         */
        fun createNotification(
            handler: DiscussionPushHandler,
            contentIntent: Intent,
            upvoteIntent: Intent,
            replyIntent: Intent,
            requestId: String,
            message: String,
            url: String,
            title: String,
            avatarUrl: String,
            pushTitle: String,
        ): InAppMessage {
            return handler.buildNotification(
                contentIntent = contentIntent,
                upvoteIntent = upvoteIntent,
                replyIntent = replyIntent,
                requestId = requestId,
                message = message,
                url = url,
                title = title,
                avatarUrl = avatarUrl,
                pushTitle = pushTitle
            )
        }
    }

    /**
     * Each intent gets a discussionName extra equal to pushTitle, and putExtra changes the intent
     * itself, so the caller's intents carry the extra too. The actions are content, upvote and
     * reply only, with no dismiss intent.
     */
    private fun buildNotification(
        contentIntent: Intent,
        upvoteIntent: Intent,
        replyIntent: Intent,
        requestId: String,
        message: String,
        url: String,
        title: String,
        avatarUrl: String,
        pushTitle: String,
    ): InAppMessage {
        val actions = listOf(
            ContentAction(listOf(DiscussionIntentUtils.withDiscussionName(contentIntent, pushTitle))),
            UpvoteAction(listOf(DiscussionIntentUtils.withDiscussionName(upvoteIntent, pushTitle))),
            ReplyAction(listOf(DiscussionIntentUtils.withDiscussionName(replyIntent, pushTitle)))
        )

        return InAppMessage(
            requestId = requestId,
            action = getActionName(),
            message = message,
            url = url,
            title = title,
            avatar = avatarUrl,
            contentType = AlternateContentType,
            supportedActions = actions
        )
    }

}

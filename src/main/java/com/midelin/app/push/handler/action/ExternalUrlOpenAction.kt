/*
 * Turns a push for the "web" action into a NotificationPayload, starting from either a raw data
 * map or a stored NotificationItem; both feed one private builder. The builder first picks the
 * intents that open the notification: the external URL alone, or home plus a deeplink target. It
 * then picks the buttons. When the deeplink JSON parses and its type is one of the two discussion
 * types, the buttons are open, upvote and reply; otherwise they are open, like and dismiss. A
 * missing request id, message or URL yields a Maybe that never emits.
 */
package com.midelin.app.push.handler.action

import android.content.Context
import android.content.Intent

import com.midelin.app.api.deeplink.DeeplinkResponse
import com.midelin.app.deeplink.helper.DeeplinkDataParser
import com.midelin.app.home.intent.HomePushIntentFactory
import com.midelin.app.push.data.NotificationItem
import com.midelin.app.push.dismiss.DismissNotificationService
import com.midelin.app.push.handler.DiscussionIntentProvider
import com.midelin.app.push.handler.PushActionHandler
import com.midelin.app.push.handler.payload.Dislike
import com.midelin.app.push.handler.payload.Like
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.push.handler.payload.Open
import com.midelin.app.push.handler.payload.Reply
import com.midelin.app.push.handler.payload.SupportedAction
import com.midelin.app.push.handler.payload.Upvote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.nullToEmpty

import io.reactivex.Maybe
import java.io.IOException

class ExternalUrlOpenAction(
    private val context: Context,
    private val homePushIntentFactory: HomePushIntentFactory,
    private val discussionIntentProvider: DiscussionIntentProvider,
    moshi: Moshi
) : PushActionHandler() {
    /**
     * Built once from the injected Moshi and reused for every deeplink parse in
     * getDiscussionActions.
     */
    private val deeplinkResponseAdapter: JsonAdapter<DeeplinkResponse> = moshi.adapter(DeeplinkResponse::class.java)

    /**
     * Maps push keys to builder arguments: the message is read from "text", the image from
     * "media", and the deeplink parts from the companion constants.
     */
    override fun createNotificationPayload(data: Map<String, String>) =
        createNotificationPayload(
            requestId = data["requestId"],
            title = data["title"],
            message = data["text"],
            url = data["url"],
            imageUrl = data["media"],
            deeplinkData = data[DEEPLINK_PAYLOAD_KEY],
            deeplinkType = data[DEEPLINK_TYPE_KEY]
        )

    /**
     * Passes the item's fields by position, so their order must match the private builder's
     * parameter list.
     */
    override fun createNotificationPayload(item: NotificationItem) =
        createNotificationPayload(
            item.id,
            item.title,
            item.message,
            item.url,
            item.imageUrl,
            item.deeplinkData,
            item.deeplinkType
        )

    private fun createNotificationPayload(
        requestId: String?,
        title: String?,
        message: String?,
        url: String?,
        imageUrl: String?,
        deeplinkData: String?,
        deeplinkType: String?
    ): Maybe<NotificationPayload> {
        // Required fields: if any of these three is null the result is Maybe.never(), which
        // neither emits nor completes, so no payload is produced; title and image may be null and
        // are defaulted below.
        requestId ?: return Maybe.never()
        message ?: return Maybe.never()
        url ?: return Maybe.never()

        // Without deeplink data the external URL is opened; otherwise home is stacked under the deeplink target
        val actionsToPerform = if (deeplinkData.isNullOrBlank()) {
            listOf(homePushIntentFactory.openExternalUrlIntent(requestId, url))
        } else {
            listOf(
                homePushIntentFactory.homeIntent(requestId),
                discussionIntentProvider.deeplinkIntent(context, url, deeplinkData, isPotentiallyBot = true, requestId)
            )
        }

        // Discussion buttons need both deeplink parts. For example, with deeplink data present but
        // a blank type, tapping still opens home plus the deeplink intent, yet only the fallback
        // open, like and dismiss buttons are offered.
        val supportedActions = if (deeplinkData.isNullOrBlank() || deeplinkType.isNullOrBlank()) {
            getFallbackActions(requestId, url, actionsToPerform)
        } else {
            // A null result here (bad JSON, unknown type, or a missing upvote or reply intent)
            // also drops back to the fallback set.
            getDiscussionActions(requestId, deeplinkData, deeplinkType, actionsToPerform)
                    ?: getFallbackActions(requestId, url, actionsToPerform)
        }

        // A null title becomes an empty string and a null image goes through nullToEmpty, while
        // the deeplink fields are stored as received, possibly null or blank.
        return Maybe.just(
            NotificationPayload(
                requestId = requestId,
                action = getAction(),
                message = message,
                url = url,
                title = title ?: "",
                mediaImage = imageUrl.nullToEmpty(),
                supportedActions = supportedActions,
                deeplinkData = deeplinkData,
                deeplinkType = deeplinkType
            )
        )
    }

    /**
     * Returns null rather than a partial list whenever any step fails, so the caller can
     * substitute the fallback actions; Open reuses the intents the builder chose.
     */
    private fun getDiscussionActions(
        requestId: String,
        deeplinkData: String,
        deeplinkType: String,
        intents: List<Intent>
    ): List<SupportedAction>? {
        // A null or failed parse leads to the fallback set.
        val deeplink = (
            try {
                // Moshi's fromJson can also return null, for a JSON null literal, and that is
                // handled the same way as a parse error.
                deeplinkResponseAdapter.fromJson(deeplinkData)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
            ) ?: return null

        // Only the two discussion types are matched. Both build Open, Upvote and Reply, and they
        // differ only in asking for thread-level or exact-post intents; any other type string
        // returns null.
        return when (deeplinkType) {
            (DeeplinkDataParser.Type.DISCUSSIONS_POST.type) -> {
                // If the provider cannot build either the upvote or the reply intent, the whole
                // discussion set is abandoned in favour of the fallback.
                val upvoteIntent =
                    discussionIntentProvider.individualThreadUpvoteIntent(context, requestId, deeplink) ?: return null
                val replyIntent =
                    discussionIntentProvider.individualThreadReplyIntent(context, requestId, deeplink) ?: return null

                listOf(
                    Open(intents),
                    Upvote(listOf(upvoteIntent)),
                    Reply(listOf(replyIntent))
                )
            }
            (DeeplinkDataParser.Type.DISCUSSIONS_REPLY.type) -> {
                val upvoteIntent =
                    discussionIntentProvider.exactPostUpvoteIntent(context, requestId, deeplink) ?: return null
                val replyIntent =
                    discussionIntentProvider.exactPostReplyIntent(context, requestId, deeplink) ?: return null

                listOf(
                    Open(intents),
                    Upvote(listOf(upvoteIntent)),
                    Reply(listOf(replyIntent))
                )
            }
            else -> null
        }
    }

    /**
     * Open and Like share the same intents list. Dislike gets a dismiss intent built from the
     * request id's hash code, this handler's action string and the URL.
     */
    private fun getFallbackActions(
        requestId: String,
        url: String,
        intents: List<Intent>
    ): List<SupportedAction> {
        return listOf(
            Open(intents),
            Like(intents),
            Dislike(DismissNotificationService.createIntent(context, requestId.hashCode(), getAction(), url))
        )
    }

    /**
     * This value is stored in the payload as its action and is also passed to the dismiss intent.
     */
    override fun getAction(): String {
        return "web"
    }

    companion object {
        const val DEEPLINK_PAYLOAD_KEY = "deeplinkPayload"
        const val DEEPLINK_TYPE_KEY = "deeplinkType"
    }
}

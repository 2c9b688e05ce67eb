/*
 * Builds the web push message and chooses between deeplink and fallback actions. Both entry points
 * feed buildWebNotification, which requires requestId, message and url. It picks navigation
 * intents by whether a deeplink payload is present, then tries buildDeeplinkItems. That method
 * parses the payload with the Moshi adapter and, for the two discussion types, asks the
 * DeeplinkIntentFactory for upvote and reply intents. Any null there sends the message to
 * buildFallbackItems, which supplies content, like and a dismiss-backed dislike.
 */
package app.push.handlers

import android.content.Context
import android.content.Intent
import com.midelin.app.api.deeplink.DeeplinkResponse
import app.deeplink3.DeeplinkDataParser
import app.inappmessage.ContentAction
import app.inappmessage.DislikeAction
import app.inappmessage.InAppMessage
import app.inappmessage.LikeAction
import app.inappmessage.ReplyAction
import app.inappmessage.SupportedAction
import app.inappmessage.UpvoteAction
import launch.LaunchIntentFactory
import app.notification3.DeeplinkIntentFactory
import app.notification3.PushActionHandler
import app.notifications.model.NotificationItem
import com.midelin.app.push.dismiss.DismissNotificationService
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.reactivex.Maybe
import java.io.IOException

@Suppress("TooManyFunctions")
class WebPushHandler(
    private val context: Context,
    private val homePushIntentFactory: LaunchIntentFactory,
    private val discussionIntentProvider: DeeplinkIntentFactory,
    moshi: Moshi
) : PushActionHandler() {

    /**
     * Built once per handler from the injected Moshi; only the adapter is kept.
     */
    private val deeplinkAdapter = moshi.adapter(DeeplinkResponse::class.java)

    override fun createPayload(item: NotificationItem): Maybe<InAppMessage> {
        return buildWebNotification(
            requestId = item.id,
            title = item.title,
            message = item.message,
            url = item.url,
            imageUrl = item.imageUrl,
            deeplinkData = item.deeplinkData,
            deeplinkType = item.deeplinkType
        )
    }

    /**
     * The payload arrives under deeplinkPayload, the body under text and the image under media.
     */
    override fun createPayloadFromData(data: Map<String, String>): Maybe<InAppMessage> {
        return buildWebNotification(
            requestId = data["requestId"],
            title = data["title"],
            message = data["text"],
            url = data["url"],
            imageUrl = data["media"],
            deeplinkData = data["deeplinkPayload"],
            deeplinkType = data["deeplinkType"]
        )
    }

    override fun getActionName(): String = ACTION_NAME

    private fun buildWebNotification(
        requestId: String?,
        title: String?,
        message: String?,
        url: String?,
        imageUrl: String?,
        deeplinkData: String?,
        deeplinkType: String?
    ): Maybe<InAppMessage> {
        // Title, image and deeplink fields are optional; without requestId, message or url the
        // result is Maybe.empty().
        if (requestId == null || message == null || url == null) return Maybe.empty()

        // With a blank or absent payload, there is one web intent for url. Otherwise there are two
        // intents in order, home first and then the deeplink intent, and every action that takes
        // the list shares them.
        val navigationIntents = if (deeplinkData.isNullOrBlank()) {
            listOf(homePushIntentFactory.webIntent(requestId, url))
        } else {
            listOf(
                homePushIntentFactory.homeIntent(requestId),
                discussionIntentProvider.createDeeplinkIntent(context, url, deeplinkData, true, requestId)
            )
        }

        // Deeplink actions are tried only when payload and type are both non-blank; a null result
        // falls through to the fallback list. For example, a payload with a blank type gets the
        // two-intent list with like and dislike.
        val supportedActions = (
            if (!deeplinkData.isNullOrBlank() && !deeplinkType.isNullOrBlank()) {
                buildDeeplinkItems(requestId, deeplinkData, deeplinkType, navigationIntents)
            } else {
                null
            }
            ) ?: buildFallbackItems(requestId, url, navigationIntents)

        // deeplinkData and deeplinkType go into the message as received, even when the fallback
        // actions were chosen.
        return Maybe.just(
            InAppMessage(
                requestId = requestId,
                action = getActionName(),
                message = message,
                url = url,
                title = title.orEmpty(),
                imageUrl = imageUrl.orEmpty(),
                supportedActions = supportedActions,
                deeplinkData = deeplinkData,
                deeplinkType = deeplinkType
            )
        )
    }

    /**
     * Returns null for an unparsable payload, an unknown type, or any factory call that returns
     * null. The lists it returns carry no like, dislike or dismiss intent.
     */
    private fun buildDeeplinkItems(
        requestId: String,
        deeplinkData: String,
        deeplinkType: String,
        intents: List<Intent>
    ): List<SupportedAction>? {
        // A payload that fails to parse or parses to null drops to the fallback actions.
        val deeplinkResponse = (
            try {
                deeplinkAdapter.fromJson(deeplinkData)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
            ) ?: return null
        // The post type takes its intents from the fallback variants and the reply type from the
        // navigation variants. In both, the alternate variant becomes the upvote.
        return if (deeplinkType == DeeplinkDataParser.DataType.DISCUSSIONS_POST.type) {
            val upvoteIntent = discussionIntentProvider.createAlternateFallbackIntent(
                context,
                requestId,
                deeplinkResponse
            ) ?: return null
            val replyIntent = discussionIntentProvider.createFallbackIntent(
                context,
                requestId,
                deeplinkResponse
            ) ?: return null
            listOf(
                ContentAction(intents),
                UpvoteAction(listOf(upvoteIntent)),
                ReplyAction(listOf(replyIntent))
            )
        } else if (deeplinkType == DeeplinkDataParser.DataType.DISCUSSIONS_REPLY.type) {
            val upvoteIntent = discussionIntentProvider.createAlternateNavigationIntent(
                context,
                requestId,
                deeplinkResponse
            ) ?: return null
            val replyIntent = discussionIntentProvider.createNavigationIntent(
                context,
                requestId,
                deeplinkResponse
            ) ?: return null
            listOf(
                ContentAction(intents),
                UpvoteAction(listOf(upvoteIntent)),
                ReplyAction(listOf(replyIntent))
            )
        } else {
            null
        }
    }

    /**
     * Like reuses the content intent list. Dislike points at the dismiss service with
     * requestId.hashCode() as its id.
     */
    private fun buildFallbackItems(requestId: String, url: String, intents: List<Intent>): List<SupportedAction> {
        val dismissIntent = DismissNotificationService.createIntent(
            context,
            requestId.hashCode(),
            getActionName(),
            url
        )
        return listOf(ContentAction(intents), LikeAction(intents), DislikeAction(dismissIntent))
    }

    companion object {
        /**
         * Action name for the message and for the dismiss intent.
         */
        private const val ACTION_NAME = "web"
    }
}

/*
 * Turns a topic push, given either as a raw key/value map or as a NotificationItem, into a
 * NotificationPayload carrying open, like and dislike intents. Both public overloads feed one
 * private builder. That builder drops the push when requestId, message or slug is missing, and
 * otherwise resolves an interest id before building the payload. When the push brings no interest
 * id, the id is looked up reactively from the user's interests, so the returned Maybe may emit
 * later or not at all.
 */
package com.midelin.app.push.handler.action

import android.content.Context
import android.content.Intent
import com.midelin.app.api.SlugListProvider
import com.midelin.app.extensions.findBySlug
import com.midelin.app.home.intent.HomePushIntentFactory
import com.midelin.app.interests.data.Interest
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.push.data.NotificationItem
import com.midelin.app.push.dismiss.DismissNotificationService
import com.midelin.app.push.handler.PushActionHandler
import com.midelin.app.push.handler.payload.Dislike
import com.midelin.app.push.handler.payload.Like
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.push.handler.payload.Open
import com.cydanix.commons.extensions.nullToEmpty
import io.reactivex.Maybe

class TopicOpenAction(
    private val context: Context,
    private val homePushIntentFactory: HomePushIntentFactory,
    private val slugListProvider: SlugListProvider,
    private val loginStateManager: LoginStateManager,
    private val userSessionManager: UserSessionManager
) : PushActionHandler() {

    override val action: String get() = "topic"

    /**
     * Map pushes never pass an interestId, so they always take the lookup path; the message is
     * read from the "text" key and the image from "media".
     */
    override fun createNotificationPayload(data: Map<String, String>) =
        createNotificationPayload(
            requestId = data[NotificationPayload.REQUEST_ID_KEY],
            title = data[NotificationPayload.TITLE_KEY],
            message = data[NotificationPayload.MESSAGE_KEY],
            slug = data["slug"],
            url = data["url"],
            requestIconUrl = data["media"]
        )

    /**
     * Items pass their own interestId, so a non-empty one skips the lookup and is used as is.
     */
    override fun createNotificationPayload(item: NotificationItem) =
        createNotificationPayload(
            requestId = item.id,
            title = item.title,
            message = item.message,
            slug = item.slug,
            url = item.url,
            requestIconUrl = item.imageUrl,
            interestId = item.interestId
        )

    private fun createNotificationPayload(
        requestId: String?,
        title: String?,
        message: String?,
        slug: String?,
        url: String?,
        requestIconUrl: String?,
        interestId: String? = null
    ): Maybe<NotificationPayload> {
        // A missing required field returns Maybe.never(), which neither emits nor completes, so
        // the subscriber gets no payload and no completion signal.
        requestId ?: return Maybe.never()
        message ?: return Maybe.never()
        slug ?: return Maybe.never()
        val safeUrl = url.nullToEmpty()

        // The cancel id is requestId.hashCode(), so the same requestId always gives the same
        // cancel id; this intent does not depend on the interest lookup.
        val dislikeIntent = DismissNotificationService.createIntent(
            context = context,
            cancelId = requestId.hashCode(),
            notificationType = action,
            openUrl = safeUrl
        )

        // A missing interestId is looked up by slug among the signed-in user's interests;
        // without a match no payload is emitted.
        return checkInterestId(interestId, slug)
            .map {
                // Built inside map so it carries the resolved interest id; the same intent backs
                // both Open and Like.
                val openIntent =
                    homePushIntentFactory.openInterestIntent(
                        notificationId = requestId,
                        interestId = it,
                        topicUrl = safeUrl
                    )
                NotificationPayload(
                    requestId = requestId,
                    action = action,
                    message = message,
                    interestId = it,
                    slug = slug,
                    url = safeUrl,
                    title = title.nullToEmpty(),
                    imageUrl = requestIconUrl.nullToEmpty(),
                    supportedActions = listOf(
                        Open(listOf<Intent>(openIntent)),
                        Like(listOf<Intent>(openIntent)),
                        Dislike(dislikeIntent)
                    )
                )
            }
    }

    /**
     * When findBySlug finds nothing, the null id goes through nullToEmpty, and the caller's
     * isNotEmpty filter then discards it.
     */
    private fun findInterestId(interests: List<Interest>, slug: String) =
        interests.findBySlug(slug)?.id.nullToEmpty()

    /**
     * A present id is emitted unchanged; otherwise the chain emits nothing for a false sign-in
     * value, a disabled slug or interest lists lacking the slug, and firstElement stops at the
     * first non-empty match.
     */
    private fun checkInterestId(interestId: String?, slug: String): Maybe<String> =
        when {
            interestId.isNullOrEmpty() ->
                loginStateManager.isSignedIn()
                    .filter { it }
                    .filter { slugListProvider.isSlugEnabled(slug) }
                    .flatMap {
                        userSessionManager.interestState().observe()
                    }
                    .map { findInterestId(it, slug) }
                    .filter { it.isNotEmpty() }
                    .firstElement()
            else -> Maybe.just(interestId)
        }
}

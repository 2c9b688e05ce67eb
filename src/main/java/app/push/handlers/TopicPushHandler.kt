/*
 * Turns "topic" pushes, from a stored NotificationItem or a raw data map, into an InAppMessage
 * with open, like and dismiss actions. Both entry points go through buildNotification, which
 * yields Maybe.never when requestId, message or slug is missing. When no interest id is given, it
 * waits for an authenticated session and checks the slug with SlugFilter. It then takes the first
 * non-empty interest id matching the slug among the user's interests and builds the launch intent
 * from it.
 */
package app.push.handlers

import android.annotation.SuppressLint
import android.content.Context
import app.di.SlugFilter
import app.di20.ServiceProvider
import app.inappmessage.ContentAction
import app.inappmessage.DislikeAction
import app.inappmessage.InAppMessage
import app.inappmessage.LikeAction
import com.midelin.app.extensions.findBySlug
import app.notification3.PushActionHandler
import app.notifications.model.NotificationItem
import app.session.UserSessionRepository
import com.midelin.app.interests.data.Interest
import com.midelin.app.push.dismiss.DismissNotificationService
import io.reactivex.Maybe
import launch.LaunchIntentFactory
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

class TopicPushHandler(
    private val context: Context,
    private val homePushIntentFactory: LaunchIntentFactory,
    private val slugListProvider: SlugFilter,
    private val loginStateManager: UserSessionRepository,
    private val userSessionManager: ServiceProvider
) : PushActionHandler() {

    override fun getActionName() = "topic"

    // Without a given interest id, look it up by slug among the logged-in user's interests
    private fun resolveInterestId(interestId: String?, slug: String): Maybe<String> =
        if (interestId.isNullOrEmpty()) {
            // Nothing passes while the user is unauthenticated or while isNotListed is false.
            // Interest lists without the slug map to empty ids and are dropped. firstElement keeps
            // only the first match and completes empty if the sources end first.
            loginStateManager.observeIsAuthenticated()
                .filter { it }
                .filter { slugListProvider.isNotListed(slug) }
                .flatMap { userSessionManager.interestsRepository.observeInterests().asFlow().asObservable() }
                .map { findInterestIdBySlug(it, slug) }
                .filter { it.isNotEmpty() }
                .firstElement()
        } else {
            Maybe.just(interestId)
        }

    private fun buildNotification(
        requestId: String?, title: String?, message: String?,
        slug: String?, url: String?, imageUrl: String?,
        interestId: String?
    ): Maybe<InAppMessage> {
        // Missing required fields give Maybe.never rather than an empty Maybe, so a subscriber
        // gets neither an item nor completion.
        if (requestId == null || message == null || slug == null) return Maybe.never()
        val safeUrl = url.orEmpty()
        // The dismiss intent is keyed by requestId.hashCode(), so equal request ids produce the
        // same code. It is built before interest resolution because it does not depend on the
        // interest.
        val dismissIntent = DismissNotificationService.createIntent(
            context, requestId.hashCode(), getActionName(), safeUrl
        )
        return resolveInterestId(interestId, slug).map { resolvedInterestId ->
            val launchIntent = homePushIntentFactory.interestIntent(requestId, resolvedInterestId, safeUrl)
            InAppMessage(
                requestId = requestId,
                action = getActionName(),
                message = message,
                url = safeUrl,
                title = title.orEmpty(),
                interestId = resolvedInterestId,
                slug = slug,
                imageUrl = imageUrl.orEmpty(),
                supportedActions = listOf(
                    ContentAction(listOf(launchIntent)),
                    LikeAction(listOf(launchIntent)),
                    DislikeAction(dismissIntent)
                )
            )
        }
    }

    private fun findInterestIdBySlug(
        interests: List<Interest>,
        slug: String
    ): String {
        // Returns an empty string when no interest matches, which resolveInterestId filters out.
        return interests.findBySlug(slug)?.id.orEmpty()
    }

    override fun createPayload(item: NotificationItem): Maybe<InAppMessage> =
        buildNotification(
            item.id, item.title, item.message,
            item.slug, item.url, item.imageUrl, item.interestId
        )

    /**
     * The data map carries no interest id, so this path always resolves it by slug. The message
     * comes from the "text" key and the image from "media".
     */
    @SuppressLint("CheckResult")
    override fun createPayloadFromData(data: Map<String, String>): Maybe<InAppMessage> =
        buildNotification(
            data["requestId"],
            data["title"],
            data["text"],
            data["slug"],
            data["url"],
            data["media"],
            null
        )
}

package app.notification.feed

import app.paging.PageKey
import com.midelin.app.api.notification.NotificationResponse
import config.EnvironmentUrls
import notifications4.NotificationAction
import notifications4.NotificationType
import notifications4.OnSiteNotificationItem

/**
 * Turns a page of on-site notifications from the server into list items, one each, in the server's order, and gives
 * the key of the page after it (none on the last page).
 */
class NotificationMapper(
    private val textFormatter: NotificationTextFormatter,
    private val environmentUrls: EnvironmentUrls
) {

    fun map(response: NotificationResponse): List<OnSiteNotificationItem> = response.notifications.map {
        val action = parseAction(it.type, it.referredContent.type)
        val actor = it.event.latestEvent.actor
        OnSiteNotificationItem(
            title = textFormatter.formatSnippet(action, it.referredContent.title, it.referredContent.snippet, actor.name, it.event.totalUniqueActors),
            avatarUrl = actor.avatarUrl,
            date = it.event.latestEvent.date,
            isRead = it.read,
            action = action,
            type = parseType(it.event.latestEvent.type, action),
            eventUri = it.event.latestEvent.uri,
            contentTitle = it.referredContent.title,
            communityName = it.community.name,
            authorName = actor.name,
            siteId = it.community.id,
            actorCount = it.event.totalUniqueActors,
            referredContentUri = it.referredContent.uri
        )
    }

    /** A next link may come as a path under the notification service; it is made whole here. */
    fun nextPage(response: NotificationResponse): PageKey {
        val next = response.links?.next ?: return PageKey.empty()
        return PageKey.create(remote = if (next.startsWith("http")) next else "${environmentUrls.url}/on-site-notifications$next")
    }

    private fun parseAction(type: String, contentType: String) = when (type) {
        "upvotes", UPVOTE_NOTIFICATION -> if (contentType == DISCUSSION_THREAD) NotificationAction.UPVOTE_POST else NotificationAction.UPVOTE_REPLY
        REPLY_MENTION_NOTIFICATION -> NotificationAction.MENTION_REPLY
        THREAD_MENTION_NOTIFICATION -> NotificationAction.MENTION_THREAD
        "announcement", ANNOUNCEMENT_NOTIFICATION -> NotificationAction.ANNOUNCEMENT
        else -> NotificationAction.REPLY
    }

    private fun parseType(type: String, action: NotificationAction) = when (type) {
        DISCUSSION_POST, REPLY_MENTION -> NotificationType.POST
        DISCUSSION_UPVOTE -> if (action == NotificationAction.UPVOTE_POST) NotificationType.THREAD else NotificationType.POST
        ANNOUNCEMENT -> NotificationType.ANNOUNCEMENT
        else -> NotificationType.THREAD
    }

    private companion object {
        const val REPLY_MENTION = "post-at-mention"
        const val UPVOTE_NOTIFICATION = "upvote-notification"
        const val REPLY_MENTION_NOTIFICATION = "post-at-mention-notification"
        const val THREAD_MENTION_NOTIFICATION = "thread-at-mention-notification"
        const val ANNOUNCEMENT_NOTIFICATION = "announcement-notification"
        const val DISCUSSION_POST = "discussion-post"
        const val DISCUSSION_THREAD = "discussion-thread"
        const val DISCUSSION_UPVOTE = "discussion-upvote"
        const val ANNOUNCEMENT = "announcement-target"
    }
}

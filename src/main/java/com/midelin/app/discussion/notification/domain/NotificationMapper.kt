/*
 * Converts a server notification response into on-site notification list items and builds the URL
 * for fetching the next page. For each notification it first derives an action from the
 * notification type and the referred content type. It then passes that action to the copy creator
 * together with the content title, snippet, latest actor name and unique-actor count, which
 * returns the display text. The same action is then used to resolve the item type from the latest
 * event, so the action has to be computed before the item is built.
 */
package com.midelin.app.discussion.notification.domain

import com.midelin.app.api.ServicesUrlProvider
import com.midelin.app.api.notification.NotificationResponse
import com.midelin.app.discussion.notification.data.NotificationItemAction
import com.midelin.app.discussion.notification.data.NotificationType
import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import javax.inject.Inject

class NotificationMapper @Inject constructor(
    private val copyCreator: NotificationCopyCreator,
    private val servicesUrlProvider: ServicesUrlProvider
) {

    /**
     * Produces one item per notification, in the response's order; an empty notification list
     * yields an empty list.
     */
    fun map(response: NotificationResponse): List<OnSiteNotificationItem> = response.notifications.map {
        val notificationAction = parseAction(
            type = it.type,
            contentType = it.referredContent.type
        )

        val title = it.referredContent.title
        val previewText = it.referredContent.snippet
        val actionName = it.event.latestEvent.actor.name
        val totalUniqueActors = it.event.totalUniqueActors
        val text = copyCreator.create(notificationAction, title, previewText, actionName, totalUniqueActors)

        OnSiteNotificationItem(
            text = text,
            actorThumbnail = it.event.latestEvent.actor.avatarUrl,
            date = it.event.latestEvent.date,
            read = it.read,
            action = notificationAction,
            type = parseType(it.event.latestEvent.type, notificationAction),
            eventUri = it.event.latestEvent.uri,
            referredContentTitle = it.referredContent.title,
            siteName = it.community.name,
            actorName = actionName,
            siteId = it.community.id,
            totalUniqueActors = totalUniqueActors,
            referredContentUri = it.referredContent.uri
        )
    }

    /**
     * The next-page string is appended right after the service name with no separator added, so a
     * value such as ?cursor=c gives <services url>/on-site-notifications?cursor=c; any slash or
     * query mark has to come from nextPage itself.
     */
    fun mapToNextPageUrl(nextPage: String): String = "${servicesUrlProvider.url}/$ON_SITE_NOTIFICATION_SERVICE$nextPage"

    /**
     * Any type not listed here, including unknown strings, falls back to REPLY.
     */
    private fun parseAction(type: String, contentType: String) = when (type) {
        UPVOTE_NOTIFICATION -> parseUpVoteAction(contentType)
        REPLY_MENTION_NOTIFICATION -> NotificationItemAction.MENTION_REPLY
        THREAD_MENTION_NOTIFICATION -> NotificationItemAction.MENTION_THREAD
        ANNOUNCEMENT_NOTIFICATION -> NotificationItemAction.ANNOUNCEMENT
        else -> NotificationItemAction.REPLY
    }

    /**
     * Only an upvote on a discussion-thread counts as a post upvote; every other content type is
     * treated as a reply upvote.
     */
    private fun parseUpVoteAction(contentType: String) = when(contentType) {
        DISCUSSION_THREAD -> NotificationItemAction.UPVOTE_POST
        else -> NotificationItemAction.UPVOTE_REPLY
    }

    /**
     * Example: an upvote-notification on a discussion-thread gives UPVOTE_POST, and with event
     * type discussion-upvote this resolves to THREAD; the same upvote on other content gives
     * UPVOTE_REPLY and then POST. Unlisted event types, such as thread-at-mention, become THREAD.
     */
    private fun parseType(type: String, action: NotificationItemAction) = when (type) {
        DISCUSSION_POST, REPLY_MENTION -> NotificationType.POST
        DISCUSSION_UPVOTE -> if (action ==  NotificationItemAction.UPVOTE_POST) {
            NotificationType.THREAD
        } else {
            NotificationType.POST
        }
        ANNOUNCEMENT -> NotificationType.ANNOUNCEMENT
        else -> NotificationType.THREAD
    }

    /**
     * String values matched against type fields of the response, plus the path segment used by
     * mapToNextPageUrl.
     */
    companion object {
        const val REPLY_MENTION = "post-at-mention"
        const val THREAD_MENTION = "thread-at-mention"
        const val UPVOTE_NOTIFICATION = "upvote-notification"
        const val REPLY_MENTION_NOTIFICATION = "post-at-mention-notification"
        const val THREAD_MENTION_NOTIFICATION = "thread-at-mention-notification"
        const val REPLIES_NOTIFICATION = "replies-notification"
        const val ANNOUNCEMENT_NOTIFICATION = "announcement-notification"
        const val DISCUSSION_POST = "discussion-post"
        const val DISCUSSION_THREAD = "discussion-thread"
        const val DISCUSSION_UPVOTE = "discussion-upvote"
        const val ANNOUNCEMENT = "announcement-target"
        const val ON_SITE_NOTIFICATION_SERVICE = "on-site-notifications"
    }
}

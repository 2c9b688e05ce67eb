/*
 * Maps on-site notification payloads to FeedItem targets according to the notification type.
 * Announcements become web items directly. Thread and reply items need the event URI to parse as
 * an HTTP URL, whose scheme and host become the domain. The target URI must also fully match a
 * regex that extracts the numeric ids. Any failure along the way yields NoItem.
 */
package app.feed

import app.notifications.NotificationPayload
import notifications4.NotificationAction
import notifications4.NotificationType
import okhttp3.HttpUrl
import java.util.regex.Pattern
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ItemMapper
{
    companion object
    {
        // Group 4 is the numeric thread id after /d/p/ or /f/p/, and matches() requires the whole
        // string to end right after it.
        private val threadPattern = Pattern.compile("(http(s)?://)(.+/[df]/p/)([0-9]+)")

        private val replyPattern = Pattern.compile("(http(s)?://)(.+/[df]/p/)([0-9]+)(/r/)([0-9]+)(#.+)?")
    }

    private fun toWebItem(item: NotificationPayload.OnSiteNotificationPayload): FeedItem {
        return FeedItem.WebItem(item.eventUri, item.referredContentUri)
    }

    private fun toReplyItem(item: NotificationPayload.OnSiteNotificationPayload): FeedItem
    {
        val domain = normalizeUrl(item.eventUri)
        return if (domain != null) {
            val matcher = replyPattern.matcher(item.eventUri)
            if (matcher.matches()) {
                FeedItem.ReplyItem(item.siteId, matcher.group(4), domain, matcher.group(6))
            } else {
                FeedItem.NoItem
            }
        } else {
            FeedItem.NoItem
        }
    }

    private fun toThreadItem(item: NotificationPayload.OnSiteNotificationPayload, uri: String): FeedItem
    {
        // The domain always comes from eventUri, even when uri is referredContentUri.
        val domain = normalizeUrl(item.eventUri)
        return if (domain != null) {
            val matcher = threadPattern.matcher(uri)
            if (matcher.matches()) {
                FeedItem.ThreadItem(item.siteId, matcher.group(4), domain)
            } else {
                FeedItem.NoItem
            }
        } else {
            FeedItem.NoItem
        }
    }

    // Scheme and host of the URI, or null when it cannot be parsed
    private fun normalizeUrl(uri: String): String?
    {
        return uri.toHttpUrlOrNull()?.run { ((if (isHttps) "https://" else "http://") + host) }
    }

    fun map(item: NotificationPayload.OnSiteNotificationPayload): FeedItem
    {
        return when (item.type) {
            NotificationType.ANNOUNCEMENT -> toWebItem(item)
            // For MENTION_THREAD the thread id is read from referredContentUri instead of
            // eventUri.
            NotificationType.THREAD -> toThreadItem(item, if (item.action == NotificationAction.MENTION_THREAD) item.referredContentUri else item.eventUri)
            NotificationType.POST -> toReplyItem(item)
        }
    }
}

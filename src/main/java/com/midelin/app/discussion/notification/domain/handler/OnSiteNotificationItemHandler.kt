/*
 * Turns an on-site notification payload into an OpenItemPayload according to its notification
 * type. Thread and post payloads take their host from the event URI and their ids from regex
 * matches on a URI. They fall back to UnrecognizedItem when the event URI does not parse or the
 * URI does not match. The when over type has no else branch, so adding a NotificationType value
 * will not compile until it is handled here.
 */
package com.midelin.app.discussion.notification.domain.handler

import com.midelin.app.discussion.notification.CommonNotificationPayload.OnSiteNotificationPayload
import com.midelin.app.discussion.notification.data.NotificationItemAction
import com.midelin.app.discussion.notification.data.NotificationType
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.regex.Pattern
import javax.inject.Inject

class OnSiteNotificationItemHandler @Inject constructor() {

    fun createOpenPayload(item: OnSiteNotificationPayload) = when (item.type) {
        NotificationType.ANNOUNCEMENT -> createAnnouncementPayload(item)
        // A thread mention points at the referred content, so that URI is matched; other thread
        // actions match the event URI. In both cases the domain comes from the event URI.
        NotificationType.THREAD -> createThreadPayload(
            item = item,
            uri = if (item.action == NotificationItemAction.MENTION_THREAD) {
                item.referredContentUri
            } else {
                item.eventUri
            }
        )
        NotificationType.POST -> createPostPayload(item)
    }

    private fun createAnnouncementPayload(item: OnSiteNotificationPayload) =
        OpenItemPayload.WebItem(
            url = item.eventUri,
            siteName = item.referredContentUri
        )

    private fun createThreadPayload(item: OnSiteNotificationPayload, uri: String) = parseDomain(item.eventUri)?.let {
        val matcher = THREAD_URI_PATTERN.matcher(uri)

        if (matcher.matches()) {
            OpenItemPayload.ThreadItem(
                siteId = item.siteId,
                threadId = matcher.group(GROUP_THREAD_ID),
                domain = it
            )
        } else {
            OpenItemPayload.UnrecognizedItem
        }
    } ?: OpenItemPayload.UnrecognizedItem

    private fun createPostPayload(item: OnSiteNotificationPayload) = parseDomain(item.eventUri)?.let {
        val matcher = POST_URI_PATTERN.matcher(item.eventUri)

        if (matcher.matches()) {
            OpenItemPayload.ReplyItem(
                siteId = item.siteId,
                threadId = matcher.group(GROUP_THREAD_ID),
                domain = it,
                replyId = matcher.group(GROUP_POST_ID)
            )
        } else {
            OpenItemPayload.UnrecognizedItem
        }
    } ?: OpenItemPayload.UnrecognizedItem

    /**
     * Returns only the host, without scheme or port; null when OkHttp cannot parse the string as
     * an http or https URL.
     */
    private fun parseDomain(uri: String) = uri.toHttpUrlOrNull()?.host

    /**
     * Group numbers count the opening parentheses of the patterns: scheme 1, optional s 2, path
     * prefix 3, thread id 4, /r/ 5, reply id 6, so changing a pattern's groups shifts these
     * indexes.
     */
    private companion object {
        @Deprecated("")
        const val GROUP_THREAD_ID = 4
        @Deprecated("")
        const val GROUP_POST_ID = 6

        @Deprecated("")
        val THREAD_URI_PATTERN: Pattern = Pattern.compile(
            "(http(s)?://)(.+/[df]/p/)([0-9]+)"
        )

        @Deprecated("")
        val POST_URI_PATTERN: Pattern = Pattern.compile(
            "(http(s)?://)(.+/[df]/p/)([0-9]+)(/r/)([0-9]+)(#.+)?" //df/p/<thread-id>/r/<reply-id>#<reply-id>/
        )
    }
}

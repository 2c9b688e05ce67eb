/*
 * Extension functions that turn on-site and push notification data items into
 * CommonNotificationPayload variants, the type the presenter's click stream consumes, copying
 * fields one to one.
 */
@file:JvmName("DiscussionNotificationPresenterKt")

package com.midelin.app.discussion.notification

import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import com.midelin.app.push.data.NotificationItem

/**
 * Always sets fromOnSite to true, a field the push conversion does not pass.
 */
fun OnSiteNotificationItem.toCommonPayload(): CommonNotificationPayload.OnSiteNotificationPayload {
    return CommonNotificationPayload.OnSiteNotificationPayload(
        itemAction = action,
        itemType = type,
        fromOnSite = true,
        eventUri = eventUri,
        referredContentUri = referredContentUri,
        siteId = siteId,
        isRead = isRead
    )
}

fun NotificationItem.toCommonPayload(): CommonNotificationPayload {
    return CommonNotificationPayload.NotificationPayload(
        id = id,
        itemAction = action,
        url = url,
        slug = slug,
        interestId = interestId,
        isRead = isRead,
        deeplinkLocation = deeplinkData,
        deeplinkType = deeplinkType
    )
}

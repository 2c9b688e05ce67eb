/*
 * Copies each field of a NotificationDbModel into a NotificationItem by name, with no conversion,
 * so the two models must keep matching fields and types.
 */
package app.notifications.model

import app.notification2.NotificationDbModel

fun NotificationDbModel.toNotificationItem(): NotificationItem {
    return NotificationItem(
        id = id,
        title = title,
        imageUrl = imageUrl,
        action = action,
        url = url,
        slug = slug,
        interestId = interestId,
        receivedDate = receivedDate,
        isRead = isRead,
        deeplinkData = deeplinkData,
        deeplinkType = deeplinkType,
        message = message
    )
}

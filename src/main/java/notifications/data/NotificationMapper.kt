/*
 * Turns an in-app message payload into an unread notification record, stamping it with the current
 * date taken from the time provider.
 */
package notifications.data

import app.device.DateUtils2
import app.inappmessage.InAppMessage
import app.notification2.NotificationDbModel

class NotificationMapper(private val timeProvider: DateUtils2) {

    fun mapPayload(payload: InAppMessage): NotificationDbModel? {
        // Payloads whose action equals discussion give null, so callers must skip storing them;
        // any other action yields a record.
        return if (payload.action != "discussion") {
            NotificationDbModel(
                id = payload.requestId,
                title = payload.title,
                message = payload.message,
                imageUrl = payload.imageUrl,
                action = payload.action,
                url = payload.url,
                slug = payload.slug,
                interestId = payload.interestId,
                receivedDate = timeProvider.getNowDate(),
                isRead = false,
                deeplinkData = payload.deeplinkData,
                deeplinkType = payload.deeplinkType
            )
        } else {
            null
        }
    }
}

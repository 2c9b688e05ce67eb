/*
 * Turns an incoming push payload into a notification database row, except for discussion pushes.
 */
package com.midelin.app.push.domain

import com.midelin.app.push.database.NotificationDbModel
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.shared.TimeProvider

import javax.inject.Inject

class NotificationMapper @Inject constructor(private val timeProvider: TimeProvider) {

    /**
     * Returns null when the action is exactly "discussion", and NotificationStore then skips the
     * insert. Otherwise it copies the payload fields, using requestId as the row id, and always
     * starts the row as unviewed.
     */
    fun map(payload: NotificationPayload): NotificationDbModel? =
        if (payload.action == "discussion") {
            null
        } else {
            NotificationDbModel(
                id = payload.requestId,
                title = payload.title,
                text = payload.message,
                image = payload.imageUrl,
                action = payload.action,
                url = payload.url,
                slug = payload.slug,
                interestId = payload.interestId,
                timeStamp = timeProvider.nowDate(),
                viewed = false,
                deepLinkData = payload.deeplinkData,
                deepLinkType = payload.deeplinkType
            )
        }
}

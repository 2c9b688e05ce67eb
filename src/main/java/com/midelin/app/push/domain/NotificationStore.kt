/*
 * Saves push payloads to the notification table and hands the same payload back for further
 * handling.
 */
package com.midelin.app.push.domain

import com.midelin.app.push.database.NotificationDao
import com.midelin.app.push.handler.payload.NotificationPayload

import io.reactivex.Single

class NotificationStore(
    private val notificationDao: NotificationDao,
    private val mapper: NotificationMapper
) {

    /**
     * Runs only when subscribed. It emits the input payload whether the mapper skips it, the
     * insert succeeds or the insert throws, because onErrorReturn turns any error into that
     * payload.
     */
    fun save(payload: NotificationPayload): Single<NotificationPayload> =
        Single.fromCallable {
            mapper.map(payload)
                ?.let { notificationDb ->
                    notificationDao.insertNotification(notificationDb)
                }
            payload
        }.onErrorReturn { payload }
}

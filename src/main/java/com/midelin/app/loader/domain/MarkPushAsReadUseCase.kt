/*
 * Marks a stored notification as read without ever reporting failure to the caller.
 */
package com.midelin.app.loader.domain

import com.midelin.app.push.database.NotificationDao
import io.reactivex.Single

class MarkPushAsReadUseCase(
    private val notificationDao: NotificationDao,
) {
  fun markPushAsRead(id: String): Single<Unit> {
    // Runs markAsRead on subscription, and any error from it is turned into Unit.
    return Single.fromCallable {
      notificationDao.markAsRead(id)
    }
        .map { Unit }
        .onErrorReturn { Unit }
  }
}

/*
 * Marks a notification as read through the DAO, wrapped in a Single.
 */
package onboarding

import app.notification2.NotificationDao
import io.reactivex.Single

public class NotificationDismisser(private val notificationDao: NotificationDao) {
    /**
     * Any markAsRead error is swallowed, and the Single succeeds with Unit.
     */
    public fun dismiss(id: String): Single<Unit> =
        Single
            .fromCallable { notificationDao.markAsRead(id) }
            .map {}
            .onErrorReturn {}
}

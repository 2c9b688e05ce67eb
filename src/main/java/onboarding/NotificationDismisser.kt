package onboarding

import app.notification2.NotificationDao
import zs.u_2

public class NotificationDismisser(private val notificationDao: NotificationDao) {
    /**
     * Marks the notification with this id as read; the result carries no value.
     */
    public fun dismiss(id: String): u_2<Unit> =
        u_2
            .q { notificationDao.markAsRead(id) }
            .u {}
            .B {}
}

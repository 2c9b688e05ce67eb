package app.ui.extensions

import android.app.Notification
import android.app.NotificationManager
import app.core.PermissionUtils

/**
 * Extension helpers for simplifying notification sending with proper permission checks.
 */

internal fun NotificationManager.notifyIfEnabled(id: Int, notification: Notification) {
    // Before Android 13 no check is made and the notification is always sent.
    if (PermissionUtils.isAndroid13OrLater() && !areNotificationsEnabled()) {
        return
    }
    notify(id, notification)
}

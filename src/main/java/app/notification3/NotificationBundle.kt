/*
 * Pairs an in-app message payload with the Android notification built for it.
 */
package app.notification3

import android.app.Notification
import app.inappmessage.InAppMessage

data class NotificationBundle(val payload: InAppMessage, val notification: Notification)

/*
 * Pairs a payload with the Notification built from it.
 */
package com.midelin.app.push.handler

import android.app.Notification
import com.midelin.app.push.handler.payload.NotificationPayload

data class NotificationBundle(val payload: NotificationPayload, val notification: Notification)

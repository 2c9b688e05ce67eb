/*
 * Attaches a LikePayload to an Intent and, when that Intent comes back, dismisses the notification
 * whose id the payload holds and reports a like to the tracker.
 */
package com.midelin.app.push.tracking

import android.app.NotificationManager
import android.content.Intent
import com.midelin.app.tracking.Tracker
import javax.inject.Inject

class LikePayloadHandler @Inject constructor(private val notificationManager: NotificationManager,
                                             private val tracker: Tracker) {

    companion object {
        const val KEY_PAYLOAD = "LikePayloadHandler:Payload"
    }

    fun addPayload(payload: LikePayload, intent: Intent): Intent {
        return intent.putExtra(KEY_PAYLOAD, payload)
    }

    fun handle(intent: Intent): Boolean {
        // The cast yields null when the extra is missing or of another type, so handle returns
        // false and does nothing.
        val likePayload = intent.getSerializableExtra(KEY_PAYLOAD) as? LikePayload
        if (likePayload != null) {
            notificationManager.cancel(likePayload.id)
            tracker.pushNotifications().like(likePayload.type, likePayload.url)
            return true
        }
        return false
    }
}

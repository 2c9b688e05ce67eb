/*
 * Stores a like notification's payload in an Intent and, when that Intent comes back, dismisses
 * the notification and logs a like event. attachPayload and handlePayload share KEY_PAYLOAD, so
 * handlePayload only recognises Intents built by attachPayload.
 */
package app.like

import android.app.NotificationManager
import android.content.Intent
import android.os.Parcelable
import app.analytics4.EventsProvider

class LikeNotificationHandler(
    private val notificationManager: NotificationManager,
    private val tracker: EventsProvider
) {
    fun attachPayload(payload: LikePayload, intent: Intent): Intent = intent.putExtra(KEY_PAYLOAD, payload)

    fun handlePayload(intent: Intent): Boolean {
        // Returns false when the extra is absent or holds another type; nothing is cancelled or
        // tracked then.
        val payloadData = intent.getParcelableExtra<Parcelable>(KEY_PAYLOAD) as? LikePayload
        return payloadData?.let {
            notificationManager.cancel(it.id)
            tracker.pushNotificationEvents().like(it.type, it.url)
            true
        } ?: false
    }

    companion object {
        private const val KEY_PAYLOAD = "LikePayloadHandler:Payload"
    }
}

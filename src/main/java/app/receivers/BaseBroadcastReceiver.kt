package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Base of the app's manifest receivers: a receiver calls super.onReceive first, which has nothing to do here, and
 * then handles the broadcast itself.
 */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {}
}

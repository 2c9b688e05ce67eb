/*
 * Logs each tracked event and screen view at info level under the DummyTracker tag: one log line
 * per event field, and screen views named by the activity's fully qualified class name.
 */
package analytics.dummy

import android.app.Activity
import android.util.Log

class DummyTracker : ItemRecord() {

    override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        Log.i(TAG, "[Dummy] Category: $category")
        Log.i(TAG, "[Dummy] |- Action: $action")
        Log.i(TAG, "[Dummy] |- Label: $label")
        Log.i(TAG, "[Dummy] |- Non-interaction: $nonInteraction")
    }

    override fun trackScreen(activity: Activity) {
        Log.i(TAG, "[Dummy] Screen view: ${activity.componentName.className}")
    }

    companion object {
        private const val TAG = "DummyTracker"
    }
}

/*
 * EventTracker that writes user properties and events to Logcat at info level instead of sending
 * them anywhere.
 */
package analytics

import android.util.Log

class DebugLogTracker : EventTracker {

    override fun setUserProperty(name: String, value: String) {
        Log.i(TAG, "Set user property: \n Name: $name \n Value: $value")
    }

    override fun logEvent(event: String, params: Map<String, String>) {
        Log.i(TAG, "EVENT: $event")
        // Each param gets its own log line, in map iteration order.
        params.entries.forEach {
            Log.i(TAG, "\n|-${it.key}: ${it.value}")
        }
    }

    companion object {
        private const val TAG = "Firebase DummyTracker"
    }
}

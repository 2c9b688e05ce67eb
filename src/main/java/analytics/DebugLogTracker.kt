package analytics

import android.util.Log

/**
 * Writes each property and event to logcat and sends nothing anywhere. Every parameter gets its
 * own log line.
 */
class DebugLogTracker : EventTracker {

    override fun setUserProperty(name: String, value: String) {
        Log.i(WTag, "Set user property: \n Name: $name \n Value: $value")
    }

    override fun logEvent(event: String, params: Map<String, String>) {
        Log.i(WTag, "EVENT: $event")
        params.entries.forEach {
            Log.i(WTag, "\n|-${it.key}: ${it.value}")
        }
    }

    companion object {
        private const val WTag = "Firebase DummyTracker"
    }
}

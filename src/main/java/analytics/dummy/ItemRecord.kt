package analytics.dummy

import android.app.Activity

/**
 * One analytics destination added to the [EventTracker]; it overrides what it records.
 */
abstract class ItemRecord {
    open fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {}
    open fun trackScreen(activity: Activity) {}
    open fun onActivityResumed(activity: Activity) {}
    open fun onActivityPaused(activity: Activity) {}
    open fun onActivityStopped(activity: Activity) {}
}

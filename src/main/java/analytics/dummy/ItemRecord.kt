package analytics.dummy

import android.app.Activity

/**
 * One analytics back end that EventTracker forwards to: every one takes events, and each picks
 * the activity lifecycle calls it needs.
 */
abstract class ItemRecord {
    abstract fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean)

    open fun trackScreen(activity: Activity) {}

    open fun onActivityResumed(activity: Activity) {}

    open fun onActivityPaused(activity: Activity) {}

    open fun onActivityStopped(activity: Activity) {}
}

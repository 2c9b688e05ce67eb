package analytics.dummy

import android.app.Activity

/**
 * A back end whose screen views are named trackScreenView.
 */
abstract class BaseTracker : ItemRecord() {
    abstract fun trackScreenView(activity: Activity)

    override fun trackScreen(activity: Activity) = trackScreenView(activity)
}

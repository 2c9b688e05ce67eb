package com.cydanix.tracker

import android.app.Activity

/**
 * One analytics destination registered on the [EventTracker]; it overrides what it records.
 */
abstract class Trackable {
    open fun onStart(activity: Activity) {}
    open fun onStop(activity: Activity) {}
    open fun onResume(activity: Activity) {}
    open fun onPause(activity: Activity) {}
    open fun onEvent(category: String, action: String, label: String, nonInteraction: Boolean) {}
}

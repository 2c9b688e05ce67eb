/*
 * Version checks against the device SDK level, plus Activity helpers for reading the orientation
 * and for launching one or several activities with the transition animation suppressed.
 */
package com.cydanix.commons.extensions

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build

fun isOreoOrHigher(): Boolean {
    return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

fun isNougatOrHigher(): Boolean {
    return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}

fun Activity.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Activity.startActivityWithoutAnimation(intent: Intent) {
    startActivity(intent)
    // Passing 0 and 0 right after the start call replaces both the enter and exit animations with
    // none.
    overridePendingTransition(0, 0)
}


fun Activity.startActivitiesWithoutAnimation(intents: Array<out Intent>) {
    startActivities(intents)
    overridePendingTransition(0, 0)
}

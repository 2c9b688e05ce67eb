/*
 * Sends the first-boot event when the launch counter reports a first boot, then marks the app as
 * booted so later launches skip it.
 */
package com.midelin.app.tracking

import com.midelin.app.shared.LaunchCounter
import javax.inject.Inject

class FirstBootTracker @Inject constructor(
    private val launchCounter: LaunchCounter,
    private val tracker: Tracker
) {

    fun markFirstBootIfNeeded() {
        if (launchCounter.isFirstBoot()) {
            tracker.boot().firstBoot()
            launchCounter.markAsBooted()
        } else if (launchCounter.firstBootTime() == 0L) {
            launchCounter.markAsBooted()
        }
    }
}

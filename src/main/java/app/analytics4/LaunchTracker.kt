/*
 * Sends the first-boot event only on a first boot, and then marks first boot as done.
 */
package app.analytics4

import app.di21.LaunchCounter

class LaunchTracker(private val launchCounter: LaunchCounter, private val tracker: EventsProvider) {

  fun trackLaunch() {
    if (launchCounter.isFirstBoot) {
      tracker.firstBootEvents().firstBoot()
    } else if (launchCounter.firstBootTime != 0L) {
      return
    }
    launchCounter.markFirstBootDone()
  }
}

/*
 * Decides whether a review prompt may be shown: the launch count must reach MIN_LAUNCH_COUNT, and
 * the time since install must reach daysToMillis(MIN_DAYS_OF_DOWNLOAD).
 */
package review.prompt

import app.device.DateUtils2
import app.device.PlatformInfo
import app.di21.LaunchCounter

class ReviewEligibilityChecker(
    private val launchCounter: LaunchCounter,
    private val timeProvider: DateUtils2,
    private val appInfoProvider: PlatformInfo
) {

    fun isEligible(): Boolean {
        // With 2 launches this returns false before the install time is read at all.
        if (launchCounter.launchCount < MIN_LAUNCH_COUNT) {
            return false
        }
        return timeProvider.nowMillis - appInfoProvider.installTime >= timeProvider.daysToMillis(
                MIN_DAYS_OF_DOWNLOAD)
    }

    private companion object {
        const val MIN_DAYS_OF_DOWNLOAD = 3L
        const val MIN_LAUNCH_COUNT = 3
    }
}

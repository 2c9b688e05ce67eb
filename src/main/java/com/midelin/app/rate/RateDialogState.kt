/*
 * Decides whether the rating prompt is due, using a session flag, stored answer and timing, launch
 * count and current time. It also writes postpone and answered outcomes back to storage.
 */
package com.midelin.app.rate

import com.midelin.app.shared.LaunchCounter
import com.midelin.app.shared.TimeProvider
import java.util.concurrent.TimeUnit

open class RateDialogState(
    private val rateDialogStorage: RateDialogStorage,
    private val launchCounter: LaunchCounter,
    private val timeProvider: TimeProvider
) {
    /**
     * When false, shouldBeDisplayed returns false no matter what storage holds.
     */
    var shouldDisplayInThisSession = true

    /**
     * Checks run in order. Example: 3 launches, first boot 50 hours ago and no saved ask time (0)
     * gives true. After a postpone it stays false for 24 hours.
     */
    open fun shouldBeDisplayed(): Boolean =
        when {
            !shouldDisplayInThisSession || rateDialogStorage.wasAlreadyRated() -> false
            launchCounter.getCount() < RATE_DIALOG_LAUNCH -> false
            timeProvider.now() - launchCounter.firstBootTime() < RATE_DIALOG_FIRST_ASK_DELAY -> false
            timeProvider.now() - rateDialogStorage.lastAskedTime() >= RATE_DIALOG_SEQUENT_ASK_DELAY -> true
            else -> false
        }

    fun postpone() {
        rateDialogStorage.saveRateAskTime(timeProvider.now())
        rateDialogStorage.increaseSequenceNumber()
    }

    fun markAsDisplayed() {
        rateDialogStorage.saveDisplayedState()
    }

    fun sequenceNumber(): Int = rateDialogStorage.sequenceNumber()

    private companion object {
        private const val RATE_DIALOG_LAUNCH = 3
        private val RATE_DIALOG_FIRST_ASK_DELAY: Long = TimeUnit.HOURS.toMillis(48)
        private val RATE_DIALOG_SEQUENT_ASK_DELAY: Long = TimeUnit.HOURS.toMillis(24)
    }
}

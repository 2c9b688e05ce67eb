/*
 * Decides whether to ask for a rating and links each answer to tracking and saved state.
 * checkForRateDialog asks RateDialogState, and if a prompt is due it logs the display to both
 * trackers and passes three callbacks to RateDialogProvider. Yes and No mark the prompt as
 * displayed, which stops all later prompts. Not Now and cancelling postpone it.
 */
package com.midelin.app.rate

import android.app.Activity
import com.midelin.app.shared.GooglePlayIntentProvider
import com.midelin.app.tracking.Tracker
import javax.inject.Inject

class RateDialogManager @Inject constructor(
    private val rateDialogState: RateDialogState,
    private val rateDialogProvider: RateDialogProvider,
    private val ratingTracker: RatingTracker,
    private val googlePlayIntentProvider: GooglePlayIntentProvider,
    private val tracker: Tracker
) {
    /**
     * Callers hand in the Activity that will host the dialog. Nothing happens when the state check
     * says no.
     */
    fun checkForRateDialog(activity: Activity) {
        if (rateDialogState.shouldBeDisplayed()) {
            ratingTracker.trackDisplayDialog()
            showRateAppDialog(activity)
        }
    }

    private fun showRateAppDialog(activity: Activity) {
        tracker.rateDialog().dialogDisplayed(RATE_APP_DIALOG_NUMBER)

        rateDialogProvider.showRateAppDialog(activity,
            {
                tracker.rateDialog().responded(RATE_APP_DIALOG_NUMBER, true, rateDialogState.sequenceNumber())
                ratingTracker.trackYes()
                rateDialogState.markAsDisplayed()

                // The prompt is marked as displayed before the store intent starts, so leaving the
                // app here still ends prompting.
                val intent = googlePlayIntentProvider.fandomAppGooglePlayIntent()
                activity.startActivity(intent)
            },
            {
                ratingTracker.trackNo()
                tracker.rateDialog().responded(RATE_APP_DIALOG_NUMBER, false, rateDialogState.sequenceNumber())
                rateDialogState.markAsDisplayed()
            },
            {
                ratingTracker.trackNotNow()
                // This is read before postpone() below increments it, so the event carries the
                // number of the attempt being postponed.
                tracker.rateDialog().dialogPostponed(rateDialogState.sequenceNumber())
                rateDialogState.postpone()
            })
    }

    companion object {
        const val RATE_APP_DIALOG_NUMBER = 1
    }
}

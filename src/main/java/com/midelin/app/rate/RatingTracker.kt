/*
 * Sends one fixed event name to firebaseTracker for each step of the rating prompt: shown, yes, no
 * and not now. RateDialogManager also sends not now when the dialog is cancelled.
 */
package com.midelin.app.rate

import com.midelin.app.tracking.firebase.FirebaseTracker
import javax.inject.Inject

class RatingTracker @Inject constructor(private val firebaseTracker: FirebaseTracker) {

    fun trackDisplayDialog() {
        firebaseTracker.track(KEY_RATE_DISPLAY)
    }

    fun trackYes() {
        firebaseTracker.track(KEY_RATE_YES)
    }

    fun trackNo() {
        firebaseTracker.track(KEY_RATE_NO)
    }

    fun trackNotNow() {
        firebaseTracker.track(KEY_RATE_NOT_NOW)
    }

    private companion object {
        const val KEY_RATE_DISPLAY = "rating_dialog_display"
        const val KEY_RATE_YES = "rating_dialog_yes"
        const val KEY_RATE_NO = "rating_dialog_no"
        const val KEY_RATE_NOT_NOW = "rating_dialog_not_now"
    }
}

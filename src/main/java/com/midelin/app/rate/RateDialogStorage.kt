/*
 * Keeps the rating prompt's state in the injected SharedPreferences: last ask time, whether an
 * answer ended prompting, and a sequence counter. Writes use apply(), so the in-memory value
 * changes at once and the disk write finishes in the background.
 */
package com.midelin.app.rate

import android.content.SharedPreferences
import com.midelin.core.qualifier.Removable
import javax.inject.Inject

class RateDialogStorage @Inject constructor(
    @Removable private val sharedPreferences: SharedPreferences
) {
    fun saveRateAskTime(askTime: Long) {
        sharedPreferences.edit()
            .putLong(KEY_LAST_ASKED, askTime)
            .apply()
    }

    fun saveDisplayedState() {
        sharedPreferences.edit()
            .putBoolean(KEY_RATE_DIALOG_DISPLAYED, true)
            .apply()
    }

    /**
     * Reads and then writes. With nothing stored, the counter goes from its default of 1 to 2.
     */
    fun increaseSequenceNumber() {
        val sequenceNumber = sequenceNumber()

        sharedPreferences.edit()
            .putInt(KEY_RATE_DIALOG_SEQUENCE_NUMBER, sequenceNumber + 1)
            .apply()
    }

    fun wasAlreadyRated(): Boolean = sharedPreferences.getBoolean(KEY_RATE_DIALOG_DISPLAYED, false)

    /**
     * Returns 0 if the prompt was never postponed, so the 24-hour gap check passes on the first
     * eligible launch.
     */
    fun lastAskedTime(): Long = sharedPreferences.getLong(KEY_LAST_ASKED, 0)

    fun sequenceNumber(): Int = sharedPreferences.getInt(KEY_RATE_DIALOG_SEQUENCE_NUMBER, 1)

    private companion object {
        private const val KEY_LAST_ASKED = "RateDialogState:lastAsked"
        private const val KEY_RATE_DIALOG_DISPLAYED = "RateDialogState:dialogDisplayed"
        private const val KEY_RATE_DIALOG_SEQUENCE_NUMBER = "RateDialogState:sequenceNumber"
    }
}

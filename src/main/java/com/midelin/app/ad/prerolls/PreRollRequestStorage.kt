/*
 * Keeps a persisted counter in shared preferences so that the first check answers true and after
 * that only every third check does.
 */
package com.midelin.app.ad.prerolls

import android.content.SharedPreferences

import com.midelin.core.qualifier.Removable

import javax.inject.Inject

class PreRollRequestStorage @Inject constructor(@Removable private val sharedPreferences: SharedPreferences) {

    fun shouldRequestPreRoll() : Boolean {
        val counterValue = sharedPreferences.getInt(PRE_ROLL_REQUEST_COUNTER, PRE_ROLL_REQUEST_THRESHOLD)
        // A missing key reads as the threshold, so values cycle 3→1 (true), 1→2 (false), 2→3
        // (false), 3→1 (true); a stored value above 3 resets to 1 and returns false.
        val nextCounterValue = counterValue
                .takeIf { it < PRE_ROLL_REQUEST_THRESHOLD }
                ?.inc() ?: 1
        sharedPreferences.edit().putInt(PRE_ROLL_REQUEST_COUNTER, nextCounterValue).apply()
        return counterValue == PRE_ROLL_REQUEST_THRESHOLD
    }

    private companion object {
        const val PRE_ROLL_REQUEST_COUNTER = "PreRollRequestStorage:preRollRequestCounter"
        const val PRE_ROLL_REQUEST_THRESHOLD = 3
    }
}

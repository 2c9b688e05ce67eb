/*
 * Decides whether a request gets a pre-roll ad, using a counter kept in SharedPreferences that
 * each call reads, advances and stores.
 */
package app.ads4

import android.content.SharedPreferences

class PreRollRequestStorage(private val sharedPreferences: SharedPreferences) {

    // The counter cycles 1..3; true on every third request, starting with the first.
    fun shouldShowPreRoll(): Boolean {
        // With no stored value the default of 3 makes the first call return true and store 1. The
        // next calls return false, false and then true again.
        val counter = sharedPreferences.getInt(PREF_PRE_ROLL_REQUEST_COUNTER, 3)

        val nextCounter = if (counter < 3) {
            counter + 1
        } else {
            1
        }
        sharedPreferences
                .edit()
                .putInt(PREF_PRE_ROLL_REQUEST_COUNTER, nextCounter)
                .apply()

        return counter == 3
    }

    companion object {
        private const val PREF_PRE_ROLL_REQUEST_COUNTER = "PreRollRequestStorage:preRollRequestCounter"
    }
}

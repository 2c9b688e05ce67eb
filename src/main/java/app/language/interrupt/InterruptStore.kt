/*
 * Persists a one-way flag in SharedPreferences marking the language interrupt as shown. Reads
 * return false until markInterruptDisplayed writes true.
 */
package app.language.interrupt

import android.content.SharedPreferences

class InterruptStore(private val sharedPreferences: SharedPreferences) {

  fun markInterruptDisplayed() {
    sharedPreferences.edit().putBoolean(ShowLanguageInterruptKey, true).apply()
  }

  fun wasInterruptDisplayed(): Boolean {
    return sharedPreferences.getBoolean(ShowLanguageInterruptKey, false)
  }

  private companion object {
    const val ShowLanguageInterruptKey = "language-interrupt-was-displayed"
  }
}

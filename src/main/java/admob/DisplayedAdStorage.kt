/*
 * Persists the displayed-ad entries as a single string set in SharedPreferences.
 */
package admob

import android.content.SharedPreferences

class DisplayedAdStorage(private val sharedPreferences: SharedPreferences) {

    fun getDisplayedAds(): Set<String> {
        val stringSet = sharedPreferences.getStringSet(KEY_DISPLAYED_ADS, setOf())
        // A missing or null set reads as empty.
        return stringSet ?: emptySet()
    }

    fun setDisplayedAds(newSet: Set<String>) {
        // The whole stored set is replaced, and apply writes it asynchronously.
        sharedPreferences.edit().putStringSet(KEY_DISPLAYED_ADS, newSet).apply()
    }

    private companion object {
        const val KEY_DISPLAYED_ADS = "DisplayedAdStorage:displayedAds"
    }
}

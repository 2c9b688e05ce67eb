package com.midelin.app.ad

import android.content.SharedPreferences
import com.midelin.core.qualifier.Removable
import javax.inject.Inject

/**
 * Class in charge of tracking if a card ad has already been displayed.
 * The objective is to avoid showing the same ad again in a small time span.
 * Stored as a set of strings, in which the value is the ad identifier and displaying timestamp,
 * separated by ":"
 */
class DisplayedAdStorage @Inject constructor(
    @Removable private val sharedPreferences: SharedPreferences
) {

    /**
     * A null from preferences is turned into an empty set, so callers never handle null.
     */
    fun get(): Set<String> {
        return sharedPreferences.getStringSet(KEY_DISPLAYED_ADS, setOf()) ?: setOf()
    }

    /**
     * Callers pass a new set, because SharedPreferences does not allow changing the set returned
     * by getStringSet. apply() writes to disk in the background.
     */
    fun set(newSet: Set<String>) {
        sharedPreferences.edit().putStringSet(KEY_DISPLAYED_ADS, newSet).apply()
    }

    private companion object {
        const val KEY_DISPLAYED_ADS = "DisplayedAdStorage:displayedAds"
    }
}

package app.store

import android.content.SharedPreferences
import com.squareup.moshi.Moshi

/**
 * Store backed by the "REMOVABLE" preferences, with values written as JSON by the given Moshi.
 */
class RemovableStore(
    private val preferences: SharedPreferences,
    private val moshi: Moshi
) : Store

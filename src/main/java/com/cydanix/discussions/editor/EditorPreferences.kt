/*
 * Persists a single Version as a Moshi JSON string under one SharedPreferences key. Each write
 * replaces the previous value. A read returns null when the key is absent, and otherwise returns
 * whatever fromJsonOrNull yields for the stored string.
 */
package com.cydanix.discussions.editor

import android.content.SharedPreferences
import androidx.core.content.edit
import com.midelin.core.qualifier.NonRemovable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.fromJsonOrNull
import javax.inject.Inject

/**
 * Manager class that store and read information about versions of editor
 */
class EditorPreferences @Inject constructor(
    @NonRemovable private val sharedPreferences: SharedPreferences,
    moshi: Moshi
) {

    private val versionAdapter: JsonAdapter<Version> = moshi.adapter(Version::class.java)

    fun getNewestVersion(): Version? {
        val string = sharedPreferences.getString(KEY_NEWEST_VERSION, null)
        return if (string != null) versionAdapter.fromJsonOrNull(string) else null
    }

    fun setNewestVersion(newestVersion: Version) {
        // The androidx edit extension applies the change without committing by default, so the
        // write finishes asynchronously.
        sharedPreferences.edit {
            val json = versionAdapter.toJson(newestVersion)
            putString(KEY_NEWEST_VERSION, json)
        }
    }

    companion object {

        const val KEY_NEWEST_VERSION = "EditorPreferences:newestVersion"
    }
}

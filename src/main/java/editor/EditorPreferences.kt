/*
 * Saves the newest editor Version as JSON under a single SharedPreferences key and reads it back.
 * It returns null when nothing has been saved.
 */
package editor

import android.content.SharedPreferences
import app.ui.extensions.decode
import com.cydanix.discussions.editor.Version
import com.squareup.moshi.Moshi

class EditorPreferences(private val sharedPreferences: SharedPreferences, moshi: Moshi) {

    private val versionAdapter = moshi.adapter(Version::class.java)

    fun getNewestVersion(): Version? =
        sharedPreferences.getString(EDITOR_VERSION_PREFENCE, null)?.let { versionAdapter.decode(it) }

    fun setNewestVersion(newestVersion: Version) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit()
            .putString(EDITOR_VERSION_PREFENCE, versionAdapter.toJson(newestVersion))
            .apply()
    }

    companion object {
        private const val EDITOR_VERSION_PREFENCE = "EditorPreferences:newestVersion"
    }

}

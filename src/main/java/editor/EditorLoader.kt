/*
 * Gets editor builds onto disk as zip archives, each unpacked into a directory named by its
 * internal version number. loadBundledEditor reads a version and an archive shipped in the app's
 * assets. checkForUpdate compares the server's hash with the current one and downloads a new
 * archive when they differ. Each outcome is reported as a LoadResult, and the network calls use
 * Retrofit's blocking execute().
 */
package editor

import android.content.Context
import app.core.ZipExtractor
import app.ui.extensions.decode
import com.cydanix.discussions.editor.Version
import java.io.File
import com.squareup.moshi.Moshi

class EditorLoader(
    private val context: Context,
    private val editorApi: EditorApi,
    moshi: Moshi,
    private val zipHelper: ZipExtractor
) {

    private val versionAdapter = moshi.adapter(Version::class.java)

    fun loadBundledEditor(editorParentDirectory: File): LoadResult {
        // A version that fails to decode returns Failure before anything is extracted.
        val version = context.assets.open(EDITOR_VERSION_FILE).bufferedReader().use { versionAdapter.decode(it.readText()) }
            ?: return LoadResult.Failure

        val success = zipHelper.extractInto(context.assets.open(EDITOR_ARCHIVE_FILE), File(editorParentDirectory, version.internalVersion.toString()))
        return if (success) LoadResult.Success(version) else LoadResult.Failure
    }

    fun checkForUpdate(editorParentDirectory: File, currentVersion: Version?): LoadResult =
        fetchRemoteHash()?.let {
            if (it != currentVersion?.hash) {
                // Any hash that differs from the stored one, including when there is no stored
                // version, triggers a download.
                downloadEditor(it, currentVersion, editorParentDirectory)
            } else {
                LoadResult.UpToDate
            }
        } ?: LoadResult.Failure

    private fun downloadEditor(hash: String, currentVersion: Version?, editorParentDirectory: File): LoadResult {
        return editorApi.fetchEditorArchive(hash).execute().let {
            val body = it.body()
            if (it.isSuccessful && body != null) {
                // The internal version goes up by one from the current version, so 3 becomes 4,
                // and with no current version -1 + 1 gives 0.
                val newVersion = Version(hash, (currentVersion?.internalVersion ?: -1) + 1)
                val success = zipHelper.extractInto(body.byteStream(), File(editorParentDirectory, newVersion.internalVersion.toString()))
                if (success) LoadResult.Success(newVersion) else LoadResult.Failure
            } else {
                LoadResult.Failure
            }
        }
    }

    private fun fetchRemoteHash() =
        editorApi.fetchEditorHash().execute().let {
            if (it.isSuccessful) {
                it.body()
            } else {
                null
            }
        }

    sealed class LoadResult {
        data class Success(val version: Version) : LoadResult()
        object UpToDate : LoadResult()
        object Failure : LoadResult()
    }

    companion object {
        private const val EDITOR_VERSION_FILE = "editor_version"
        private const val EDITOR_ARCHIVE_FILE = "editor.zip"
    }
}

/*
 * Unpacks an editor zip bundle into a subdirectory, named by the version's internalVersion number,
 * under a given parent directory. The bundle comes either from app assets, with its Version read
 * from a JSON asset, or from the network through EditorApi. The network path fetches the newest
 * hash first and downloads only when it differs from the caller's current hash. Outcomes are
 * returned as a Result and nothing is persisted here, so the caller must store any Success
 * version. Retrofit calls use execute(), which blocks the calling thread.
 */
package com.cydanix.discussions.editor

import android.content.Context
import com.midelin.core.qualifier.ForApplication
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.fromJsonOrNull
import com.cydanix.commons.utils.ZipHelper
import java.io.File
import javax.inject.Inject

class EditorLoader @Inject constructor(
    @ForApplication
    private val context: Context,
    private val editorApi: EditorApi,
    moshi: Moshi,
    private val zipHelper: ZipHelper
) {

    private val versionAdapter: JsonAdapter<Version> = moshi.adapter(Version::class.java)

    /**
     * If the version asset cannot be turned into a Version, this returns Error before the zip
     * asset is opened or anything is unpacked.
     */
    fun loadEditorFromAssets(editorParentDirectory: File): EditorLoader.Result {
        val version = context.assets.open(EDITOR_VERSION_PATH).bufferedReader().use {
            versionAdapter.fromJsonOrNull(it.readText())
        } ?: return EditorLoader.Result.Error

        val inputStream = context.assets.open(EDITOR_PATH)
        val editorDirectory = File(editorParentDirectory, version.internalVersion.toString())
        return if (zipHelper.unzip(inputStream, editorDirectory)) {
            EditorLoader.Result.Success(version)
        } else {
            EditorLoader.Result.Error
        }
    }

    fun loadEditorFromNetwork(
        editorParentDirectory: File,
        currentVersion: Version?
    ): EditorLoader.Result {
        val newestHash = loadNewestHashFromNetwork() ?: return EditorLoader.Result.Error
        // A null currentVersion yields a null hash, which never equals the non-null newestHash, so
        // a first run always downloads.
        return if (newestHash != currentVersion?.hash) {
            loadEditor(newestHash, currentVersion, editorParentDirectory)
        } else {
            EditorLoader.Result.UpToDate
        }
    }

    private fun loadNewestHashFromNetwork(): String? {
        val response = editorApi.getHash().execute()
        return if (response.isSuccessful) response.body() else null
    }

    private fun loadEditor(
        hash: String,
        currentVersion: Version?,
        editorParentDirectory: File
    ): EditorLoader.Result {
        val response = editorApi.getEditor(hash).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return EditorLoader.Result.Error
        }

        // The number counts up from the caller's version: null gives -1 + 1 = 0, and
        // internalVersion 3 gives 4, so each download lands in a fresh directory.
        val internalVersion = (currentVersion?.internalVersion ?: -1) + 1
        val version = Version(hash, internalVersion)
        val inputStream = body.byteStream()
        val editorDirectory = File(editorParentDirectory, version.internalVersion.toString())
        return if (zipHelper.unzip(inputStream, editorDirectory)) {
            EditorLoader.Result.Success(version)
        } else {
            EditorLoader.Result.Error
        }
    }

    /**
     * UpToDate is produced only by the network path, when the hashes match.
     */
    sealed class Result {

        object UpToDate : Result()

        data class Success(val version: Version) : Result()

        object Error : Result()
    }

    companion object {

        const val EDITOR_PATH = "editor.zip"

        const val EDITOR_VERSION_PATH = "editor_version"
    }
}

package com.cydanix.discussions.editor

import android.content.Context
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.utils.FileHelper
import io.reactivex.Completable
import java.io.File
import javax.inject.Inject

/**
 * Class that responsibilities is to update newest version of editor and gives access to it.
 */
class EditorManager @Inject constructor(
    @ForApplication private val context: Context,
    private val editorPreferences: EditorPreferences,
    private val editorLoader: EditorLoader,
    private val fileHelper: FileHelper
) {

    private val editorParentDirectory = fileHelper.initFile(context.filesDir, EDITOR_DIR)

    /**
     * Method that checks if newest version of editor is available. If is, it downloads it and then
     * removes old versions of editor.
     *
     * @returns Completable that performs the synchronization
     */
    fun syncEditorState(): Completable =
        Completable.fromCallable {
            //Fetch from assets and save initial editor version
            if (editorPreferences.getNewestVersion() == null) {
                val result = editorLoader.loadEditorFromAssets(editorParentDirectory)
                if (result is EditorLoader.Result.Success) {
                    editorPreferences.setNewestVersion(result.version)
                }
            }
            val result = editorLoader.loadEditorFromNetwork(
                editorParentDirectory,
                editorPreferences.getNewestVersion()
            )
            if (result is EditorLoader.Result.Success) {
                editorPreferences.setNewestVersion(result.version)
                removeOldEditors(result.version)
            }
        }

    /**
     * @returns Url for current version of editor which is available offline
     */
    fun getNewestEditorUrl(): String? {
        val newestEditorVersion = editorPreferences.getNewestVersion()
        return if (newestEditorVersion != null) {
            val path = fileHelper.initFile(
                editorParentDirectory,
                "${newestEditorVersion.internalVersion}/$EDITOR_INDEX"
            ).absolutePath
            fileHelper.addFileScheme(path)
        } else null
    }

    private fun removeOldEditors(newestVersion: Version) {
        editorParentDirectory.listFiles()
            ?.filter { it.isDirectory }
            ?.forEach {
                try {
                    if (it.name.toInt() < newestVersion.internalVersion - 1) {
                        fileHelper.deleteDir(it)
                    }
                } catch (e: NumberFormatException) {
                    // ignore - given file has non integer name
                }
            }
    }

    private companion object {

        const val EDITOR_DIR = "editor"
        const val EDITOR_INDEX = "editor.html"
    }
}

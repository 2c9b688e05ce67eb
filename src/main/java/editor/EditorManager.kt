/*
 * Keeps the web editor ready on disk under filesDir/editor and gives the URL of its HTML page.
 * loadEditorAsync first unpacks the bundled editor if no version is stored yet, then asks
 * EditorLoader for an update. Each successful result is saved through EditorPreferences, and after
 * an update older version directories are removed. readEditorHtml builds its path from whichever
 * version EditorPreferences holds.
 */
package editor

import android.content.Context
import app.core.FileUtils
import com.cydanix.discussions.editor.Version
import java.io.File
import io.reactivex.Completable

class EditorManager(
    private val context: Context,
    private val editorPreferences: EditorPreferences,
    private val editorLoader: EditorLoader,
    private val fileHelper: FileUtils
) {

    private val editorDirectory: File

    init {
        editorDirectory = fileHelper.resolve(context.filesDir, EDITOR_DIRECTORY)
    }

    private fun deleteOldVersions(version: Version) {
        editorDirectory.listFiles()
            ?.filter { it.isDirectory }
            ?.forEach {
                try {
                    val directoryVersion = it.name.toInt()
                    // keeps the given version and the one before it
                    if (directoryVersion < version.internalVersion - 1) {
                        fileHelper.deleteRecursively(it)
                    }
                } catch (ignored: NumberFormatException) {
                    // don't touch directories we don't recognise
                }
            }
    }

    /**
     * Returns null until some version has been stored; otherwise gives a file URL for
     * <internalVersion>/editor.html.
     */
    fun readEditorHtml(): String? =
        editorPreferences.getNewestVersion()
            ?.let { fileHelper.toFileUrl(fileHelper.resolve(editorDirectory, "${it.internalVersion}/$EDITOR_HTML_FILENAME").absolutePath) }

    fun loadEditorAsync(): Completable = Completable.fromCallable {
        // The bundled editor is unpacked only when no version is stored, which is normally on the
        // first run.
        if (editorPreferences.getNewestVersion() == null) {
            val result = editorLoader.loadBundledEditor(editorDirectory)

            if (result is EditorLoader.LoadResult.Success) {
                editorPreferences.setNewestVersion(result.version)
            }
        }

        // Reads the preference again so the update check compares against the bundled version that
        // may have just been stored.
        val result = editorLoader.checkForUpdate(editorDirectory, editorPreferences.getNewestVersion())

        if (result is EditorLoader.LoadResult.Success) {
            editorPreferences.setNewestVersion(result.version)
            // Old directories are removed only after the new version is saved, so readEditorHtml
            // never points to a deleted build.
            deleteOldVersions(result.version)
        }
    }

    private companion object {
        private const val EDITOR_DIRECTORY = "editor"
        private const val EDITOR_HTML_FILENAME = "editor.html"
    }

}

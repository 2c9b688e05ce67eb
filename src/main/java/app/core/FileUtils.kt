/*
 * Helpers for child paths, file-scheme URLs and deleting a directory tree.
 */
package app.core

import java.io.File

class FileUtils {

    fun resolve(parent: File, child: String) = File(parent, child)

    fun toFileUrl(path: String) = if (!path.startsWith("file://")) "file://$path" else path

    fun deleteRecursively(directory: File) {
        // Children go first because a non-empty directory cannot be deleted.
        directory.listFiles()?.forEach { child -> deleteRecursively(child) }
        directory.delete()
    }

    private companion object
}

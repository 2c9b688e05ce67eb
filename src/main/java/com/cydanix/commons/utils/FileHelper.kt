/*
 * File utilities: builds child files, deletes directory trees recursively, and prefixes paths with
 * the file scheme.
 */
package com.cydanix.commons.utils

import java.io.File
import javax.inject.Inject

class FileHelper @Inject constructor() {

    fun initFile(parent: File, child: String): File {
        return File(parent, child)
    }

    /**
     * Children are deleted before their parent, because a non-empty directory cannot be deleted.
     * listFiles returns null for plain files, which ends the recursion.
     */
    fun deleteDir(directory: File) {
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                deleteDir(file)
            }
        }

        directory.delete()
    }

    fun addFileScheme(path: String): String {
        return if (!path.startsWith(FILE_SCHEME)) "$FILE_SCHEME$path" else path
    }

    private companion object {
        @Deprecated("")
        const val FILE_SCHEME = "file://"
    }
}

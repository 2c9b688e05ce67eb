/*
 * Extracts a zip stream into a directory, creating the directory if needed. Entries are walked
 * with a private for-loop iterator, and each file's bytes are copied from the stream while it sits
 * on that entry. Any IOException, including an entry outside the destination, stops extraction and
 * returns false, and files already written are kept.
 */
package com.cydanix.commons.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.inject.Inject

class ZipHelper @Inject constructor() {

    fun unzip(
        inputStream: InputStream,
        destination: File
    ): Boolean {
        if (destination.exists().not()) {
            destination.mkdirs()
        }

        return try {
            ZipInputStream(inputStream).use { zipStream ->
                for (zipEntry in zipStream) {
                    val destinationEntry = File(destination, zipEntry.name)

                    // Reject entries that would resolve outside the destination directory
                    val destinationPath = destination.canonicalPath
                    val entryPath = destinationEntry.canonicalPath
                    // The separator suffix stops a sibling such as /out-x from passing a plain
                    // prefix check against /out.
                    if (entryPath != destinationPath && !entryPath.startsWith(destinationPath + File.separator)) {
                        throw IOException("Entry is outside of the target directory")
                    }

                    if (zipEntry.isDirectory.not()) {
                        destinationEntry.createNewFile()

                        FileOutputStream(destinationEntry).use {
                            zipStream.copyTo(it)
                        }
                    } else {
                        destinationEntry.mkdirs()
                    }
                }
            }

            true
        } catch (e: IOException) {
            false
        }
    }

    private operator fun ZipInputStream.iterator() = object : Iterator<ZipEntry> {
        lateinit var next: ZipEntry

        override fun hasNext(): Boolean {
            val nextEntry = this@iterator.nextEntry ?: return false
            next = nextEntry
            return true
        }

        // next() only returns the entry fetched by the last hasNext, so hasNext must be called
        // exactly once before each next, as a for loop does.
        override fun next(): ZipEntry = next
    }
}

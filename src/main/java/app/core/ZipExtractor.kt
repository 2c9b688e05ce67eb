/*
 * Unpacks a zip stream into a directory and creates the directory when absent. An iterator walks
 * the stream's entries. Each entry's canonical path must lie inside the destination before a file
 * is written or a directory made. Any IOException, including a failed check, ends extraction with
 * false, and entries already written stay on disk.
 */
package app.core

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Extracts zip archive into the given dir.
 */
class ZipExtractor {

    /**
     * Iterates over the entries of the zip stream.
     */
    class ZipEntryIterator(private val stream: ZipInputStream) : Iterator<ZipEntry> {
        lateinit var next: ZipEntry

        override fun next(): ZipEntry = next

        /**
         * Each call advances the stream, so call it once per entry and call next only after it
         * returns true.
         */
        override fun hasNext(): Boolean =
            stream.nextEntry?.let {
                next = it
                true
            } == true
    }

    private fun ZipInputStream.entries() = ZipEntryIterator(this)

    fun extractInto(inputStream: InputStream, destination: File): Boolean {
        if (!destination.exists()) {
            destination.mkdirs()
        }
        return try {
            ZipInputStream(inputStream).use {
                val destinationPath = destination.canonicalPath
                it.entries().forEach { entry ->
                    val file = File(destination, entry.name)
                    // Entries must not point outside of the destination dir
                    val filePath = file.canonicalPath
                    // Allows the destination itself or paths below it; an entry such as ../x
                    // resolves outside and aborts.
                    if (filePath != destinationPath && !filePath.startsWith(destinationPath + File.separator)) {
                        throw IOException("Zip entry is outside of the target dir")
                    }
                    if (!entry.isDirectory) {
                        file.createNewFile()
                        // Copying reads only the current entry's bytes, since ZipInputStream ends
                        // at each entry's end.
                        FileOutputStream(file).use { outputStream ->
                            it.copyTo(outputStream)
                        }
                    } else
                        file.mkdirs()
                }
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}

/*
 * Keeps images at two levels: PNG files named by image id in an internal storage directory, which
 * is created on construction if absent, and an in-memory LruCache keyed by the same id. Saving
 * writes the file and also puts the bitmap in memory. Reads check memory first and fall back to
 * decoding the file. Files whose names appear in none of a given set of URLs can be pruned.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream

class ImageCache(private val internalStorage: File, private val cache: LruCache<String, Bitmap>) {

    init {
        if (!internalStorage.exists())
            internalStorage.mkdirs()
    }

    private fun cacheInMemory(imageId: String, bitmap: Bitmap) {
        // An existing entry is kept, so saving again under the same id leaves the earlier
        // in-memory bitmap in place.
        if (cache[imageId] == null) {
            cache.put(imageId, bitmap)
        }
    }

    private fun fileFor(fileName: String) = File(internalStorage, fileName)

    private fun decodeFromFile(imageId: String): Bitmap {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val file = fileFor(imageId)
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }

    private fun saveToFile(imageId: String, bitmap: Bitmap) =
            with(FileOutputStream(fileFor(imageId))) {
                var success = false
                try {
                    success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                    cacheInMemory(imageId, bitmap)
                } catch (ignored: Exception) {
                    success = false
                } finally {
                    close()
                    // A compress that returns false or throws removes the partial file, so
                    // isStored won't report it.
                    if (!success) fileFor(imageId).delete()
                }
                success
            }

    fun deleteUnusedFiles(neededImageUrls: Set<String>) {
        // Matching is by substring: a file named abc survives if any needed URL contains abc.
        internalStorage.listFiles().filter { image ->
            !neededImageUrls.any { stored ->
                stored.contains(image.name)
            }
        }.forEach { file ->
            file.delete()
        }
    }

    fun isStored(imageId: String) = fileFor(imageId).exists()

    fun getBitmap(imageId: String, shouldCache: Boolean): Bitmap {

        val bitmap = cache[imageId]
        if (bitmap != null) return bitmap

        val decodedBitmap = decodeFromFile(imageId)

        if (shouldCache) cacheInMemory(imageId, decodedBitmap)
        return decodedBitmap
    }

    fun saveBitmap(imageId: String, bitmap: Bitmap) =
            Single.fromCallable { saveToFile(imageId, bitmap) }
}

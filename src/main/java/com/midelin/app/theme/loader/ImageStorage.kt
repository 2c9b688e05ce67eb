/*
 * Keeps theme images as PNG files named by image id in an internal-storage directory, with an
 * in-memory LRU cache in front of reads. Saving writes the file and caches the bitmap. Loading
 * checks the cache first and otherwise decodes the file. isImageCached checks only the file.
 */
package com.midelin.app.theme.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.midelin.app.di.qualifier.InternalStorage
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImageStorage @Inject constructor(
        @InternalStorage private val internalStorage: File,
        @InternalStorage private val cache: LruCache<String, Bitmap>
) {
    init {
        // The directory is created at construction so that later writes can open files inside it.
        if (!internalStorage.exists()) {
            internalStorage.mkdirs()
        }
    }

    fun isImageCached(imageId: String): Boolean {
        return file(imageId).exists()
    }

    fun saveImageInInternalStorage(imageId: String, bitmap: Bitmap): Single<Boolean> {
        return Single.fromCallable {
            val imagePath = file(imageId)
            val imageOutputStream = FileOutputStream(imagePath)
            var success = false
            try {
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutputStream)
                cacheBitmap(imageId, bitmap)
            } catch (e: Exception) {
                success = false
            } finally {
                imageOutputStream.close()
                // When compress fails or throws, the partial file is deleted so that isImageCached
                // does not report it.
                if (!success) {
                    imagePath.delete()
                }
            }
            return@fromCallable success
        }
    }

    fun loadImageFromInternalStorage(imageId: String, shouldCache: Boolean): Bitmap {
        val cachedBitmap = cache.get(imageId)
        return if (cachedBitmap != null) {
            cachedBitmap
        } else {
            val bitmap = loadBitmap(imageId)
            if (shouldCache) {
                cacheBitmap(imageId, bitmap)
            }
            bitmap
        }
    }

    fun clearStorage(neededImageUrls: Set<String>) {
        val files = internalStorage.listFiles()
        // A file is kept when its name appears anywhere in a needed URL. For example, a file named
        // abc is kept for a URL ending in /abc.png.
        files.filter { file -> neededImageUrls.none { imgUrl -> imgUrl.contains(file.name) } }
                .forEach { unusedFile -> unusedFile.delete() }
    }

    private fun cacheBitmap(key: String, image: Bitmap) {
        // Only the first bitmap stored under a key is kept, so a later save for the same id leaves
        // the cached bitmap unchanged.
        if (cache.get(key) == null) {
            cache.put(key, image)
        }
    }

    private fun loadBitmap(imageId: String): Bitmap {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeFile(file(imageId).absolutePath, options)
    }

    private fun file(fileName: String): File {
        return File(internalStorage, fileName)
    }
}

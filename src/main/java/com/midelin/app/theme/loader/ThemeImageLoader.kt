/*
 * Stores each theme's texture and mask images in internal storage so they can later be read back
 * by URL. Vignette.findId turns each URL into the storage id. For each image, a cached copy counts
 * as done. Otherwise the image is loaded from assets, or from the network if that fails, then
 * scaled with the matching BitmapOperations function and saved. The theme counts as saved only
 * when both images succeed, and clearStorage passes a theme set's URLs to storage.
 */
package com.midelin.app.theme.loader

import android.graphics.Bitmap
import com.midelin.app.shared.database.dto.ThemeDTO
import com.midelin.app.theme.Theme
import com.midelin.app.vignette.Vignette
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.exceptions.UndeliverableException
import javax.inject.Inject

class ThemeImageLoader @Inject constructor(
    private val imageLoader: com.midelin.app.theme.loader.ImageLoader,
    private val bitmapOperations: com.midelin.app.theme.loader.BitmapOperations,
    private val imageStorage: com.midelin.app.theme.loader.ImageStorage,
    private val vignette: Vignette
) {

    fun saveThemeImagesInStorage(theme: Theme): Single<Boolean> {
        // An unresolvable texture URL yields false without touching the mask.
        val textureId = vignette.findId(theme.texture) ?: return Single.just(false)
        // concat subscribes to the refresh only if the cache check completes empty, so
        // firstOrError takes the cached true when present and otherwise the refresh result, with
        // any failure turned into false.
        val textureSaved = Observable.concat(
            cachedImage(textureId),
            refreshImageInCache(textureId, theme.texture, bitmapOperations.scaleTexture())
                .onErrorReturn { false }
        ).firstOrError()

        val maskId = vignette.findId(theme.mask) ?: return Single.just(false)
        val maskSaved = Observable.concat(
            cachedImage(maskId),
            refreshImageInCache(maskId, theme.mask, bitmapOperations.scaleMask())
                .onErrorReturn { false }
        ).firstOrError()

        return try {
            // Both images must be stored, for example true and false gives false.
            Single.zip(textureSaved, maskSaved) { tSaved, mSaved -> tSaved && mSaved }
        } catch (e: UndeliverableException) {
            Single.fromCallable { false }
        }
    }

    fun loadImageFromStorage(url: String, shouldCache: Boolean): Bitmap? {
        // Returns null both for an unresolvable URL and for any exception thrown while loading
        // from storage.
        val imageId = vignette.findId(url) ?: return null
        return try {
            imageStorage.loadImageFromInternalStorage(imageId, shouldCache)
        } catch (e: Exception) {
            null
        }
    }

    fun clearStorage(themes: List<ThemeDTO>) {
        // Each theme contributes its texture and mask URL, and toSet drops URLs shared between
        // themes.
        val urls = themes.map { setOf(it.texture.url, it.mask.url) }.flatten().toSet()
        imageStorage.clearStorage(urls)
    }

    // Emits only when the image is already cached, otherwise completes empty
    private fun cachedImage(imageId: String): Observable<Boolean> {
        return Observable.fromCallable { imageStorage.isImageCached(imageId) }
            .filter { it }
    }

    // Loads from assets, falling back to the network, then scales and stores the bitmap
    private fun refreshImageInCache(
        imageId: String,
        imageUrl: String,
        scaleFunction: (Bitmap) -> Bitmap
    ): Observable<Boolean> {
        return imageLoader.loadFromAssets(imageId)
            .onErrorResumeNext { _: Throwable -> imageLoader.loadFromNetwork(imageUrl) }
            .flatMap { originalBitmap -> scale(originalBitmap, scaleFunction) }
            .flatMap { scaledBitmap -> imageStorage.saveImageInInternalStorage(imageId, scaledBitmap) }
            .toObservable()
    }

    /**
     * Scaling runs inside fromCallable, so it happens on the subscribing scheduler and a throw
     * becomes an error signal, which saveThemeImagesInStorage turns into false.
     */
    private fun scale(originalBitmap: Bitmap, scaleFunction: (Bitmap) -> Bitmap): Single<Bitmap> {
        return Single.fromCallable { scaleFunction.invoke(originalBitmap) }
    }
}

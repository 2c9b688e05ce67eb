/*
 * Keeps theme texture and mask images in local storage, keyed by the id extracted from each
 * Vignette url. ensureThemeImages checks storage for each image and, if it is missing, loads,
 * scales and saves it. It reports true only when both images end up stored. cacheThemeImages
 * prunes unused stored files, and getCachedBitmap reads one image back.
 */
package app.image2

import android.graphics.Bitmap
import com.midelin.app.shared.database.dto.ThemeDTO
import io.reactivex.exceptions.CompositeException
import com.midelin.app.theme.Theme
import vignette.VignetteUrlBuilder
import io.reactivex.Observable
import io.reactivex.Single

class ThemeImageCache(
    private val imageLoader: AssetImageLoader,
    private val bitmapOperations: ScreenSize,
    private val imageStorage: ImageCache,
    private val vignette: VignetteUrlBuilder
) {

    private fun scaleBitmapAsync(bitmap: Bitmap, scale: (Bitmap) -> Bitmap) =
        Single.fromCallable {
            scale(bitmap)
        }

    // Emits only when the image is already stored
    private fun isCachedAsync(imageId: String) =
        Observable.fromCallable {
            imageStorage.isStored(imageId)
        }.filter {
            it
        }

    // Loads the image (falling back to the url), scales it and stores it
    private fun refreshImage(imageId: String, url: String, scale: (Bitmap) -> Bitmap) =
        imageLoader.loadBitmap(imageId).onErrorResumeNext { imageLoader.loadImage(url) }
            .flatMap { scaleBitmapAsync(it, scale) }
            .flatMap { imageStorage.saveBitmap(imageId, it) }
            .toObservable()

    // Removes stored images that none of the given themes uses
    fun cacheThemeImages(themes: List<ThemeDTO>) {
        // Both urls of each theme go into one set, so a url shared by several themes appears once.
        val existing = themes.map { setOf(it.texture.url, it.mask.url) }.flatten().toSet()
        imageStorage.deleteUnusedFiles(existing)
    }

    fun getCachedBitmap(url: String, shouldCache: Boolean) =
        vignette.extractVignetteId(url)?.let {
            try {
                // Any exception from storage becomes null, the same result as a url with no
                // extractable id.
                imageStorage.getBitmap(it, shouldCache)
            } catch (e: Exception) {
                null
            }
        }

    fun ensureThemeImages(theme: Theme): Single<Boolean> {
        val textureId = vignette.extractVignetteId(theme.texture)
        if (textureId == null) return Single.just(false)
        // concat subscribes to refreshImage only when isCachedAsync completes empty, so a stored
        // image is never reloaded; firstOrError takes the first value emitted.
        val textureCached = Observable.concat(
            isCachedAsync(textureId),
            refreshImage(textureId, theme.texture, bitmapOperations.downscaleToFit()).onErrorReturn { false }
        ).firstOrError()

        val maskId = vignette.extractVignetteId(theme.mask) ?: return Single.just(false)
        val maskCached = Observable.concat(
            isCachedAsync(maskId),
            refreshImage(maskId, theme.mask, bitmapOperations.downscaleToWidth()).onErrorReturn { false }
        ).firstOrError()

        return try {
            // For example, a stored texture gives true, but a mask whose refresh failed gives
            // false, so the result is false.
            Single.zip(textureCached, maskCached) { a, b -> a && b }
        } catch (e: CompositeException) {
            Single.fromCallable { false }
        }
    }

}

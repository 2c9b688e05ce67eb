package app.image2

import android.graphics.Bitmap
import com.midelin.app.shared.database.dto.ThemeDTO
import et.f_2
import themes.Theme
import vignette.VignetteUrlBuilder
import zs.m_2
import zs.u_2

class ThemeImageCache(
    private val imageLoader: AssetImageLoader,
    private val bitmapOperations: ScreenSize,
    private val imageStorage: ImageCache,
    private val vignette: VignetteUrlBuilder
) {

    private fun scaleBitmapAsync(bitmap: Bitmap, scale: (Bitmap) -> Bitmap) =
        u_2.q {
            scale(bitmap)
        }

    // Emits only when the image is already stored
    private fun isCachedAsync(imageId: String) =
        m_2.b0 {
            imageStorage.isStored(imageId)
        }.O {
            it
        }

    // Loads the image (falling back to the url), scales it and stores it
    private fun refreshImage(imageId: String, url: String, scale: (Bitmap) -> Bitmap) =
        imageLoader.loadBitmap(imageId).z { imageLoader.loadImage(url) }
            .o { scaleBitmapAsync(it, scale) }
            .o { imageStorage.saveBitmap(imageId, it) }
            .O()

    // Removes stored images that none of the given themes uses
    fun cacheThemeImages(themes: List<ThemeDTO>) {
        // URLs of both the texture and the mask of every theme are kept; shared URLs collapse to
        // one entry.
        val existing = themes.map { setOf(it.texture.url, it.mask.url) }.flatten().toSet()
        imageStorage.deleteUnusedFiles(existing)
    }

    fun getCachedBitmap(url: String, shouldCache: Boolean) =
        vignette.extractVignetteId(url)?.let {
            // Any exception while reading the stored bitmap yields null, the same as a URL with no
            // vignette id.
            try {
                imageStorage.getBitmap(it, shouldCache)
            } catch (e: Exception) {
                null
            }
        }

    fun ensureThemeImages(theme: Theme): u_2<Boolean> {
        val textureId = vignette.extractVignetteId(theme.textureUrl)
        // Without a texture id the result is false and the mask is never checked.
        if (textureId == null) return u_2.t(false)
        val textureCached = m_2.n(
            isCachedAsync(textureId),
            refreshImage(textureId, theme.textureUrl, bitmapOperations.downscaleToFit()).q0 { false }
        ).R()

        // Without a mask id the result is false even when the texture is stored.
        val maskId = vignette.extractVignetteId(theme.maskUrl) ?: return u_2.t(false)
        val maskCached = m_2.n(
            isCachedAsync(maskId),
            refreshImage(maskId, theme.maskUrl, bitmapOperations.downscaleToWidth()).q0 { false }
        ).R()

        return try {
            // True only when both the texture and the mask are available.
            u_2.R(textureCached, maskCached) { a, b -> a && b }
        } catch (e: f_2) {
            u_2.q { false }
        }
    }

}

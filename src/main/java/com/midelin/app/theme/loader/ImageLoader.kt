/*
 * Supplies theme bitmaps from two sources: bundled PNG assets decoded at the device density, or
 * the network through the HTTP image loader. For the network, it can first turn the URL into a
 * card-size cropped one. The asset path defers its work until subscription through fromCallable.
 */
package com.midelin.app.theme.loader

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import com.midelin.app.image.HttpImageLoader
import com.midelin.app.logger.ErrorLogger
import com.midelin.app.vignette.Vignette
import io.reactivex.Single

class ImageLoader(
        private val assetManager: AssetManager,
        private val httpImageLoader: HttpImageLoader,
        private val errorLogger: ErrorLogger,
        val vignette: Vignette,
        val displayMetrics: DisplayMetrics
) {

    fun loadFromAssets(imageId: String): Single<Bitmap> {
        return Single.fromCallable {
            val inputStream = assetManager.open(ASSET_IMAGE_PATTERN.format(imageId))
            try {
                val options = BitmapFactory.Options()
                // The asset is treated as density 480 and scaled to the device density. For
                // example, a 240 dpi device gets a half-size bitmap.
                options.inDensity = 480
                options.inTargetDensity = displayMetrics.densityDpi
                options.inScaled = true

                BitmapFactory.decodeStream(inputStream, null, options)
            } catch (e: Exception) {
                // Only failures inside the try are logged here. If opening the asset fails, that
                // error propagates before this block runs.
                val exception = IllegalArgumentException("Cannot fetch requested bitmap from assets($imageId)", e)
                errorLogger.log(exception)
                throw exception
            } finally {
                inputStream.close()
            }
        }
    }

    fun loadFromNetwork(imageUrl: String, zoomToCrop: Boolean = false): Single<Bitmap> {
        val bitmapUrl = if (zoomToCrop) {
            vignette.cropToCardSize(imageUrl)
        } else {
            imageUrl
        }
        return httpImageLoader.fetchImage(bitmapUrl)
    }

    private companion object {
        private const val ASSET_IMAGE_PATTERN = "themes/%s.png"
    }
}

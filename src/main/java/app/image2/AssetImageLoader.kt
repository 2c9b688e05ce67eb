/*
 * Supplies bitmaps from two sources: PNGs bundled under themes/ in the app assets, decoded and
 * rescaled for the device density, and remote images fetched through the image downloader,
 * optionally through a zoom-crop URL from the vignette builder. Both are returned as RxJava
 * Singles, and asset decoding runs only when the Single is subscribed.
 */
package app.image2

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import app.image.ImageDownloader
import callback.ErrorCallback
import io.reactivex.Single
import vignette.VignetteUrlBuilder

class AssetImageLoader(private val assetManager: AssetManager,
                       private val httpImageLoader: ImageDownloader,
                       private val errorLogger: ErrorCallback,
                       private val vignette: VignetteUrlBuilder,
                       private val displayMetrics: DisplayMetrics) {

    private fun loadAssetBitmap(imageId: String): Bitmap? {
        // The stream is opened outside the try, so a missing asset propagates as the IOException
        // from open without being logged or wrapped.
        val imageStream = assetManager.open(String.format("themes/%s.png", imageId))
        try {
            val options = BitmapFactory.Options()
            // Assets are treated as drawn for xxhdpi (480 dpi), so with inScaled a 300 px wide
            // image becomes 200 px on a 320 dpi device (300 × 320 / 480).
            options.inDensity = DisplayMetrics.DENSITY_XXHIGH
            options.inTargetDensity = displayMetrics.densityDpi
            options.inScaled = true
            return BitmapFactory.decodeStream(imageStream, null, options)
        } catch (exception: Exception) {
            val e = IllegalArgumentException("Cannot fetch requested bitmap from assets($imageId)", exception)
            errorLogger.onError(e)
            throw e
        } finally {
            imageStream.close()
        }
    }


    fun loadBitmap(imageId: String): Single<Bitmap> {
        return Single.fromCallable { loadAssetBitmap(imageId) }
    }

    fun loadImage(imageUrl: String, zoomToCrop: Boolean = false): Single<Bitmap> {
        return httpImageLoader.fetchImage(if (zoomToCrop) vignette.zoomCropDownUrl(imageUrl) else imageUrl)
    }

    private companion object
}

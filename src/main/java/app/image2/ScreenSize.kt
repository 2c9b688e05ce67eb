/*
 * Produces bitmap-shrinking functions bound to the display's pixel size, for use as mappers.
 * Neither function enlarges a bitmap, both keep the bitmap's aspect ratio, and both round the
 * derived side up.
 */
package app.image2

import android.graphics.Bitmap
import android.util.DisplayMetrics
import kotlin.math.ceil

class ScreenSize(displayMetrics: DisplayMetrics) {

    private val width: Int = displayMetrics.widthPixels
    private val height: Int = displayMetrics.heightPixels
    private val aspectRatio: Float = width * 1f / height

    fun downscaleToWidth(): (currentSizeBitmap: Bitmap) -> Bitmap {
        return {
            if (it.width > width) {
                // On a 1080 px wide screen, a 2160×1000 bitmap gets a ratio of 0.5 and becomes
                // 1080×500.
                val downloadedToScreenSizeRatio = width * 1f / it.width
                Bitmap.createScaledBitmap(it,
                        width,
                        ceil(downloadedToScreenSizeRatio * it.height).toInt(),
                        false)
            } else it
        }
    }

    fun downscaleToFit(): (currentSizeBitmap: Bitmap) -> Bitmap {
        return {
            val bitmapAspectRatio = it.width * 1f / it.height

            // Wider than the screen and taller too: fit to screen height, otherwise fit to screen width.
            if (aspectRatio < bitmapAspectRatio && it.height > height) {
                val sizeChange = height * 1f / it.height
                Bitmap.createScaledBitmap(it, ceil(sizeChange * it.width).toInt(), height, false)
            } else if (it.width > width) {
                val sizeChange = width * 1f / it.width
                Bitmap.createScaledBitmap(it, width, ceil(sizeChange * it.height).toInt(), false)
            } else it
        }
    }
}

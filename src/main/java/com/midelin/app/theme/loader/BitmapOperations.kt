/*
 * Builds functions that shrink bitmaps to fit the screen size taken from display metrics, keeping
 * aspect ratio and never enlarging. Textures that are relatively wider than the screen fit its
 * height, while other textures and all masks fit its width.
 */
package com.midelin.app.theme.loader

import android.graphics.Bitmap
import android.util.DisplayMetrics
import javax.inject.Inject

class BitmapOperations @Inject constructor(displayMetrics: DisplayMetrics) {

    private val screenWidth = displayMetrics.widthPixels
    private val screenHeight = displayMetrics.heightPixels
    private val screenAspectRatio = screenWidth.toFloat() / screenHeight.toFloat()

    fun scaleTexture(): (Bitmap) -> Bitmap {
        return { bitmap: Bitmap ->
            val imageAspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            // Take a 1080x1920 screen (ratio 0.5625) and a 2000x2000 texture (ratio 1.0). The
            // texture becomes ceil(2000*1920/2000)=1920 wide and 1920 high, so its width stays
            // above the screen width.
            if (screenAspectRatio < imageAspectRatio && bitmap.height > screenHeight) {
                Bitmap.createScaledBitmap(
                        bitmap,
                        Math.ceil((bitmap.width * (screenHeight.toFloat() / bitmap.height.toFloat())).toDouble()).toInt(),
                        screenHeight,
                        false)
            } else {
                // Wide images no taller than the screen also land here and are scaled only if they
                // are wider than the screen.
                if (bitmap.width > screenWidth) {
                    Bitmap.createScaledBitmap(
                            bitmap,
                            screenWidth,
                            Math.ceil((bitmap.height * (screenWidth.toFloat() / bitmap.width.toFloat())).toDouble()).toInt(),
                            false)
                } else {
                    bitmap
                }
            }
        }
    }

    fun scaleMask(): (Bitmap) -> Bitmap {
        return { mask ->
            if (mask.width > screenWidth) {
                Bitmap.createScaledBitmap(
                        mask,
                        screenWidth,
                        Math.ceil((mask.height * (screenWidth.toFloat() / mask.width.toFloat())).toDouble()).toInt(),
                        false
                )
            } else {
                mask
            }
        }
    }


}

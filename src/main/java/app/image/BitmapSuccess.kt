package app.image

import android.graphics.Bitmap

/**
 * Returned when ImageLoader decoded the image.
 */
data class BitmapSuccess(val bitmap: Bitmap) : ImageResult()

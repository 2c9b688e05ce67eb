package app.image

import android.graphics.Bitmap

/**
 * Returned when the image loaded; carries the decoded bitmap.
 */
data class BitmapSuccess(val bitmap: Bitmap) : ImageResult()

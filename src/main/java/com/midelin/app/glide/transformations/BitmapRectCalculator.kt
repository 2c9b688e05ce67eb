/*
 * Computes the rectangle that scales a source bitmap uniformly to fill an output area, centering
 * it so any overflow is split evenly.
 */
package com.midelin.app.glide.transformations

import android.graphics.RectF

class BitmapRectCalculator {

    // scales and centers the image to cover the given bounds
    fun centerCrop(sourceWidth: Int, sourceHeight: Int, outWidth: Int, outHeight: Int): RectF {
        // Example: 100x50 into 200x200 gives scale max(2, 4) = 4, size 400x200, rect (-100, 0,
        // 300, 200).
        val scale = maxOf(outWidth.toFloat() / sourceWidth, outHeight.toFloat() / sourceHeight)

        val width = sourceWidth * scale
        val height = sourceHeight * scale

        val left = (outWidth - width) / 2
        val top = (outHeight - height) / 2

        return RectF(left, top, left + width, top + height)
    }
}

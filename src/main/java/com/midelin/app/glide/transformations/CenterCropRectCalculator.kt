/*
 * Computes the rectangle that a centre-cropped source occupies in an output. It scales by the
 * larger of the two axis ratios, so the source covers the output and overflows it equally on both
 * sides.
 */
package com.midelin.app.glide.transformations

import android.graphics.RectF
import kotlin.math.max

class CenterCropRectCalculator {

    /**
     * Returns where the source, scaled to cover the output size, lies centered in the output.
     */
    fun calculateCenterCrop(
        sourceWidth: Int,
        sourceHeight: Int,
        outWidth: Int,
        outHeight: Int
    ): RectF {
        val widthPercentage = outWidth.toFloat() / sourceWidth.toFloat()
        val heightPercentage = outHeight.toFloat() / sourceHeight.toFloat()

        // For example, 200x100 into 100x100 gives ratios 0.5 and 1, so the scale is 1 and the rect
        // is (-50, 0, 150, 100).
        val percentage = max(widthPercentage, heightPercentage)

        val scaledOriginalWidth = sourceWidth.toFloat() * percentage
        val scaledOriginalHeight = sourceHeight.toFloat() * percentage

        val diffX = (outWidth.toFloat() - scaledOriginalWidth) / 2
        val diffY = (outHeight.toFloat() - scaledOriginalHeight) / 2

        return RectF(
            diffX,
            diffY,
            scaledOriginalWidth + diffX,
            scaledOriginalHeight + diffY
        )
    }
}

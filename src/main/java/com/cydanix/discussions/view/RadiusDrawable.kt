/*
 * Builds a rounded rectangle with a solid fill and an optional border.
 */
package com.cydanix.discussions.view

import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

class RadiusDrawable(
    @ColorInt fillColor: Int,
    radius: Float,
    @ColorInt strokeColor: Int? = null,
    strokeWidth: Int = 0
) : GradientDrawable() {

    init {
        shape = RECTANGLE
        cornerRadius = radius
        setColor(fillColor)
        // A border is drawn only when a stroke colour is passed; its width defaults to 0.
        strokeColor?.let { setStroke(strokeWidth, it) }
    }

    /**
     * Always reports translucent whatever the fill colour's alpha, so the drawable is never
     * treated as opaque.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}

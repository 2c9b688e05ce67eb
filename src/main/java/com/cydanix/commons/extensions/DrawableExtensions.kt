package com.cydanix.commons.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Applies tint specified by @param color.
 */
fun Drawable.withColor(color: Int): Drawable {
    // mutate keeps the filter from tinting other drawables that share the same constant state.
    return this.mutate().also { it.setColorFilter(color, PorterDuff.Mode.SRC_IN) }
}

/**
 * Applies tint specified by @param color and sets bounds to dp of @param size.
 */
fun Drawable.tintAndBounds(
    context: Context,
    @ColorRes color: Int,
    @Dimension(unit = Dimension.DP) size: Int
) {
    mutate().also {
        DrawableCompat.setTint(it, ContextCompat.getColor(context, color))
        // size is in dp and is converted once each for width and height, anchored at 0,0.
        it.setBounds(0, 0, size.dpToPx(), size.dpToPx())
    }
}

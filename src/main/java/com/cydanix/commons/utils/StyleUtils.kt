package com.cydanix.commons.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object StyleUtils {

    /**
     * Tints the drawable in the given colour (a missing drawable is left alone).
     */
    @JvmStatic
    fun setColorMask(context: Context, drawable: Drawable?, @ColorRes colorRes: Int) {
        drawable?.mutate()?.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }
}

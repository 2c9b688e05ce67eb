/*
 * Chooses a ripple color that contrasts with a background color: white for colors below half
 * luminance and black otherwise. The result comes back as a color resource id, or as a
 * ColorStateList after withAlpha(20).
 */
package com.midelin.app.extensions

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.midelin.app.R
import com.cydanix.commons.extensions.withAlpha

@ColorRes
fun @receiver:ColorInt Int.getRippleResIdForColor(): Int {
    val luminance = ColorUtils.calculateLuminance(this)

    // Pure black has luminance 0 and gets white; pure white has luminance 1 and gets black.
    return if (luminance < 0.50) R.color.white else R.color.black
}

fun @receiver:ColorInt Int.getRippleColorStateList(context: Context): ColorStateList {
    return ColorStateList.valueOf(ContextCompat.getColor(context, this.getRippleResIdForColor()).withAlpha(20))
}

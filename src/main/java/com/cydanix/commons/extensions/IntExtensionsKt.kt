/*
 * Small Int helpers for pairing values, dp and px conversion with the system display density,
 * measure specs, clamping, and changing a color's alpha or lightness through ColorUtils.
 */
package com.cydanix.commons.extensions

import android.content.res.Resources
import android.view.View
import androidx.core.graphics.ColorUtils

infix fun Int.x(second: Int): Pair<Int, Int> = Pair(this, second)

/**
 * Rounds up, so 10 dp at density 2.625 gives 26.25 and then 27 px.
 */
fun Int.dpToPx(): Int = Math.ceil((this * Resources.getSystem().displayMetrics.density).toDouble()).toInt()
fun Int.pxToDp(): Int = Math.ceil((this / Resources.getSystem().displayMetrics.density).toDouble()).toInt()

fun Int.exactMeasureSpec() = View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.EXACTLY)

fun Int.clamp(min: Int, max: Int) = Math.max(Math.min(this, max), min)

fun Int.withAlpha(alpha: Int): Int {
    return ColorUtils.setAlphaComponent(this, alpha)
}

fun Int.withAlpha(alpha: Float): Int {
    // Alpha is a 0..1 fraction truncated to 0..255, so 0.5 gives 127.
    return ColorUtils.setAlphaComponent(this, (alpha * 255).toInt())
}

fun Int.getColorWithLuminescence(luminescence: Float): Int {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(this, hsl)
    hsl[2] = luminescence
    return ColorUtils.HSLToColor(hsl)
}

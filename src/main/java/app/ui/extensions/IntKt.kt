/*
 * Int helpers for clamping, dp-to-pixel conversion, measure specs and edits to an ARGB color int
 * through ColorUtils.
 */
package app.ui.extensions

import android.content.res.Resources
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

fun Int.coerceIn(min: Int, max: Int): Int {
  return Math.max(Math.min(this, max), min)
}

fun Int.dpToPx(): Int {
  // Uses the system display density and rounds up, so 3 dp at density 2.625 is 7.875 and becomes 8
  // px.
  val pxFloat = this * Resources.getSystem().displayMetrics.density
  return Math.ceil(pxFloat.toDouble()).toInt()
}

fun Int.exactlyMeasureSpec(): Int {
  return View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.EXACTLY)
}

fun @receiver:ColorInt Int.withLuminosity(luminescence: Float): Int {
  val hsl = FloatArray(3)
  ColorUtils.colorToHSL(this, hsl)
  // Index 2 is lightness, from 0 to 1; hue and saturation are kept.
  hsl[2] = luminescence
  return ColorUtils.HSLToColor(hsl)
}

@ColorInt
fun Int.withAlpha(alpha: Float): Int {
  // An alpha of 0.5 gives 127, because toInt truncates.
  return ColorUtils.setAlphaComponent(this, (alpha * 255).toInt())
}

@ColorInt
fun Int.withAlphaValue(alpha: Int): Int {
  return ColorUtils.setAlphaComponent(this, alpha)
}

fun Int.toPair(second: Int): Pair<Int, Int> {
  return kotlin.Pair(this, second)
}

/*
 * Tints drawables after mutate(), so other drawables loaded from the same resource keep their
 * original color.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintWithBounds(context: Context, @ColorRes id: Int, sizeDp: Int) {
  val tinted = mutate()
  DrawableCompat.setTint(tinted, ContextCompat.getColor(context, id))
  // Square bounds, sizeDp on each side, converted by dpToPx, which rounds up.
  tinted.setBounds(0, 0, sizeDp.dpToPx(), sizeDp.dpToPx())
}

fun Drawable.tinted(@ColorInt color: Int): Drawable {
  val tinted = mutate()
  tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN)
  return tinted
}

/*
 * Draws a header background as a vertical gradient from a theme's header color, made partly
 * transparent, down to its main background color, and can cross-fade from the previous gradient to
 * a new one. applyTheme is the entry point: it skips a repeated theme, builds the gradient, and
 * either swaps it in directly or hands it to the animation path. During a fade the new gradient
 * sits in the image drawable and the old one in the view background, so the gradient shown after
 * one fade becomes the old layer for the next.
 */
package com.midelin.app.interest.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import app.interests4.InterestTheme
import app.ui.extensions.toAlphaByte
import kotlin.math.max
import kotlin.math.min

class GradientView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  private var theme: InterestTheme? = null

  /**
   * Apply a [theme] to this header background.
   * If [animationDuration] is 1 the new gradient is set directly, otherwise it fades in
   * from the old one over [animationDuration] milliseconds.
   */
  fun applyTheme(theme: InterestTheme, animationDuration: Long) {
    // Uses InterestTheme's equality, so an equal theme leaves the current drawables and any
    // running fade untouched.
    if (theme == this.theme) {
      return
    }
    this.theme = theme
    val newGradient = createGradient(
        topColor = theme.headerBackgroundColor,
        bottomColor = theme.mainBackgroundColor
    )
    if (animationDuration == 1L) {
      setImageDrawable(newGradient)
    } else {
      updateBackgroundWithAnimation(newGradient, theme, animationDuration)
    }
  }

  private fun createGradient(
    @ColorInt topColor: Int,
    @ColorInt bottomColor: Int
  ): GradientDrawable {
    val alpha = GRADIENT_OPACITY.toAlphaByte()
    val topColorWithTransparency = ColorUtils.setAlphaComponent(topColor, alpha)
    return GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(topColorWithTransparency, bottomColor)
    )
  }

  @UiThread
  private fun updateBackgroundWithAnimation(
    newGradient: GradientDrawable,
    theme: InterestTheme,
    animationDuration: Long
  ) {
    val oldBackground = drawable

    // Reuses the current gradient as the fading layer, or a fully transparent main background
    // color when no gradient is shown yet; mutate keeps the alpha changes off any drawable state
    // shared with other drawables.
    val oldGradient = ((oldBackground as? GradientDrawable)
      ?: ColorDrawable(
          ColorUtils.setAlphaComponent(
              theme.mainBackgroundColor, ALPHA_TRANSPARENT
          )
      )).mutate()
    newGradient.alpha = ALPHA_TRANSPARENT
    setImageDrawable(newGradient)
    setBackground(oldGradient)

    // The animator runs to twice the opaque alpha, call it 2o: up to o the new gradient fades in
    // while the old stays at o, and past o the old fades out, so at 0.5o new is 0.5o and old is o,
    // and at 1.5o new is o and old is 0.5o.
    val alphaOpacity = ALPHA_OPAQUE.toAlphaByte() * 2
    val opaqueAlpha = ALPHA_OPAQUE.toAlphaByte()
    ValueAnimator.ofInt(ALPHA_TRANSPARENT, alphaOpacity)
        .apply {
          addUpdateListener { animation ->
            updateGradientAlpha(newGradient, opaqueAlpha, oldGradient, alphaOpacity, animation)
          }
          duration = animationDuration
          start()
        }
  }

  @UiThread
  private fun updateGradientAlpha(
    newGradient: GradientDrawable,
    opaqueAlpha: Int,
    oldGradient: Drawable,
    alphaOpacity: Int,
    animation: ValueAnimator
  ) {
    val alpha = animation.animatedValue as Int
    newGradient.alpha = min(opaqueAlpha, alpha)
    oldGradient.alpha = max(ALPHA_TRANSPARENT,
        min(opaqueAlpha, alphaOpacity - alpha)
    )
    setBackground(oldGradient)
  }

  companion object {
    private const val GRADIENT_OPACITY = 0.45f
    private const val ALPHA_TRANSPARENT = 0
    private const val ALPHA_OPAQUE = 1f
  }

}

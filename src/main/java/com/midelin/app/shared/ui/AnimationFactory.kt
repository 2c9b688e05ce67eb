/*
 * Builds view animators and returns them unstarted, so the caller adds listeners and starts them.
 */
package com.midelin.app.shared.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import javax.inject.Inject

class AnimationFactory @Inject constructor() {

    /**
     * ObjectAnimator calls setRotation and setColorFilter on the ImageView each frame, with
     * ArgbEvaluator interpolating the tint per ARGB channel, over duration milliseconds.
     */
    fun rotateAndColorToggleAnimation(initialRotation: Float,
                                      finalRotation: Float,
                                      initialColor: Int,
                                      finalColor: Int,
                                      imageView: ImageView,
                                      duration: Long = 200L): ObjectAnimator {

        val argbEvaluator = ArgbEvaluator()
        return ObjectAnimator.ofPropertyValuesHolder(imageView,
            PropertyValuesHolder.ofFloat("rotation", initialRotation, finalRotation),
            PropertyValuesHolder.ofObject("colorFilter", argbEvaluator, initialColor, finalColor))
            .apply { this.duration = duration }
    }

    fun prepareHeightToggleAnimation(view: View, initialValue: Int = 0, finalValue: Int = 0): ValueAnimator {
        // Made visible first so the height change shows; the animator never hides it again, even
        // after shrinking to zero.
        view.visibility = View.VISIBLE
        return ValueAnimator.ofInt(initialValue, finalValue).apply {
            // Each frame writes the animated Int into the layout params and requests layout; no
            // duration is set, so ValueAnimator's default applies.
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = value
                view.requestLayout()
            }
            interpolator = DecelerateInterpolator()
        }
    }
}

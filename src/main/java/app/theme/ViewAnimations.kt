/*
 * Builds animators for views without starting them: one drives a view's layout height, and one
 * rotates an ImageView while shifting its color filter. Callers configure and start them.
 */
package app.theme

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

class ViewAnimations {

    private fun setHeightFromAnimator(
        heightAnimator: ValueAnimator,
        view: View,
        animation: ValueAnimator
    ) {
        val layoutParams = view.layoutParams
        // Each frame writes the animated height into the view's existing layout params, which must
        // not be null, and requestLayout applies it.
        layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }

    fun createHeightAnimator(
        view: View,
        from: Int,
        to: Int
    ): ValueAnimator {
        // The view becomes visible when the animator is built, not when it starts. The animator
        // keeps ValueAnimator's default duration unless the caller sets one.
        view.visibility = View.VISIBLE
        val heightAnimator = ValueAnimator.ofInt(from, to)
        heightAnimator.addUpdateListener { animation ->
            setHeightFromAnimator(heightAnimator, view, animation)
        }
        heightAnimator.interpolator = DecelerateInterpolator()

        return heightAnimator
    }

    fun createRotationAnimator(
        from: Float,
        to: Float,
        colorStart: Int,
        colorEnd: Int,
        imageView: ImageView,
        duration: Long = 200
    ): ObjectAnimator {
        val colorEvaluator = ArgbEvaluator()

        val holderRotation = PropertyValuesHolder.ofFloat("rotation", from, to)
        // The colorFilter property is set through the ImageView's setColorFilter, using each ARGB
        // value from the evaluator.
        val holderColor = PropertyValuesHolder.ofObject(
            "colorFilter",
            colorEvaluator,
            colorStart,
            colorEnd
        )
        return ObjectAnimator.ofPropertyValuesHolder(imageView, holderRotation, holderColor).apply {
            this.duration = duration
        }
    }
}

package ui.fab

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import androidx.core.view.ViewCompat

/**
 * Simple animation for item alpha
 *
 * @param alphaStart start value of alpha
 * @param alphaEnd end value of alpha
 * @param view target item
 * @return ObjectAnimator
 */
fun createAlphaAnimator(
    alphaStart: Float,
    alphaEnd: Float,
    view: View,
    duration: Long = 200,
): ObjectAnimator {
    // The alpha property is set by name, through the view's setAlpha.
    val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
    alphaAnimator.duration = duration

    return alphaAnimator
}

/**
 * Animation for FAB collapsing / spreading animation
 *
 * @param from Start value of rotation
 * @param to End value of rotation
 * @param colorIconStart Start value of icon color
 * @param colorIconEnd End value of icon color
 * @param colorBgStart Start value of the background color
 * @param colorBgEnd End value of the background color
 * @param elevationStart Start elevation value
 * @param elevationEnd End elevation value
 * @param duration Duration of the animation
 * @return ObjectAnimator that is used as FAB transformation animator
 */
@SuppressLint("ObjectAnimatorBinding")
fun createFabMorphAnimator(
    from: Float,
    to: Float,
    colorIconStart: Int,
    colorIconEnd: Int,
    colorBgStart: Int,
    colorBgEnd: Int,
    elevationStart: Float,
    elevationEnd: Float,
    fab: ImageButton,
    duration: Long = 200,
): ObjectAnimator {
    // Colors are packed ARGB ints, so each channel is interpolated on its own rather than the int
    // as a whole.
    val evaluator = ArgbEvaluator()
    return ObjectAnimator
            .ofPropertyValuesHolder(
                fab,
                PropertyValuesHolder.ofFloat("rotation", from, to),
                PropertyValuesHolder.ofObject("colorFilter", evaluator, colorIconStart, colorIconEnd),
                PropertyValuesHolder.ofObject(
                    "backgroundTint",
                    evaluator,
                    colorBgStart,
                    colorBgEnd,
                ),
                PropertyValuesHolder.ofFloat("elevation", elevationStart, elevationEnd),
            ).apply {
                // On each frame, the interpolated backgroundTint int is read back and applied as a
                // single-color tint list for all states.
                addUpdateListener { animation -> updateBackgroundTint(fab, animation) }
                this.duration = duration
            }
}

private fun updateBackgroundTint(
    fab: ImageButton,
    animation: ValueAnimator,
) = ViewCompat.setBackgroundTintList(
    fab,
    ColorStateList.valueOf(animation.getAnimatedValue("backgroundTint") as Int),
)

/**
 * Animator that is responsible for animating the FAB container size
 *
 * @param diameterStart Start value of the sizeAnimator
 * @param diameterEnd End value of the sizeAnimator
 * @param view The container that is sticked to the FAB and holds its padding
 * @return animator
 */
fun createDiameterAnimator(
    diameterStart: Int,
    diameterEnd: Int,
    view: View,
    duration: Long = 200,
): ValueAnimator {
    // One value drives both width and height, so the container stays square while it resizes.
    val animator = ValueAnimator.ofInt(diameterStart, diameterEnd)

    animator.addUpdateListener { updateViewSize(animator, view, it) }

    animator.apply {
        this.duration = duration
        // Only this animator decelerates; the others keep the default interpolator.
        interpolator = DecelerateInterpolator()
    }

    return animator
}

private fun updateViewSize(
    animator: ValueAnimator,
    fabContainer: View,
    animation: ValueAnimator,
) {
    animator.also {
        fabContainer.layoutParams.also {
            // The value is an Int because the animator was built with ofInt.
            it.width = animation.animatedValue as Int
            it.height = animation.animatedValue as Int
        }

        // Changing layoutParams fields alone does not lay the view out again; requestLayout
        // applies the new size.
        fabContainer.requestLayout()
    }
}

/**
 * Both axes share the same scale range, so the view scales uniformly.
 */
fun createAlphaScaleAnimator(
    alphaStart: Float,
    alphaEnd: Float,
    scaleStart: Float,
    scaleEnd: Float,
    view: View,
    duration: Long = 200,
): ObjectAnimator =
    ObjectAnimator
        .ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("alpha", alphaStart, alphaEnd),
            PropertyValuesHolder.ofFloat("scaleX", scaleStart, scaleEnd),
            PropertyValuesHolder.ofFloat("scaleY", scaleStart, scaleEnd),
        ).apply {
            this.duration = duration
        }

/*
 * Builds the animators used by the floating action menu. Each returns an unstarted animator with a
 * 200 ms default duration, and the caller handles start, reverse and listeners.
 */
package com.midelin.app.fab

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton

import androidx.core.view.ViewCompat

fun fabClickAnimation(
    from: Float,
    to: Float,
    colorIconStart: Int,
    colorIconEnd: Int,
    colorBgStart: Int,
    colorBgEnd: Int,
    elevationStart: Float,
    elevationEnd: Float,
    fab: ImageButton,
    duration: Long = 200
): ObjectAnimator {
    val evaluator = ArgbEvaluator()
    // ObjectAnimator drives these by property name, so each name must match a setter on the target
    // view. ArgbEvaluator blends the colour values channel by channel.
    val rotation = PropertyValuesHolder.ofFloat("rotation", from, to)
    val colorFilter = PropertyValuesHolder.ofObject("colorFilter", evaluator, colorIconStart, colorIconEnd)
    val colorTint = PropertyValuesHolder.ofObject("backgroundTint", evaluator, colorBgStart, colorBgEnd)
    val elevation = PropertyValuesHolder.ofFloat("elevation", elevationStart, elevationEnd)
    return ObjectAnimator.ofPropertyValuesHolder(fab, rotation, colorFilter, colorTint, elevation).apply {
        // On every frame the background tint is also applied by hand through ViewCompat, using the
        // current animated backgroundTint colour.
        addUpdateListener {
            val animColor = it.getAnimatedValue("backgroundTint") as Int
            ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(animColor))
        }
        setDuration(duration)
    }
}

fun dimAnimation(
    alphaStart: Float,
    alphaEnd: Float,
    view: View,
    duration: Long = 200
): ObjectAnimator {
    return ObjectAnimator
        .ofFloat(view, "alpha", alphaStart, alphaEnd)
        .apply {
            setDuration(duration)
        }
}

fun fanAnimation(
    diameterStart: Int,
    diameterEnd: Int,
    view: View,
    duration: Long = 200
): ValueAnimator {
    return ValueAnimator.ofInt(diameterStart, diameterEnd).apply {
        // Width and height get the same value, so the view stays square. requestLayout makes each
        // new size take effect.
        addUpdateListener { animation ->
            view.layoutParams.width = animation.animatedValue as Int
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        setDuration(duration)
        // Decelerates, so the fan opens fast and then settles slowly.
        interpolator = DecelerateInterpolator()
    }
}

fun itemAnimation(
    alphaStart: Float,
    alphaEnd: Float,
    scaleStart: Float,
    scaleEnd: Float,
    view: View,
    duration: Long = 200
): ObjectAnimator {
    val alpha = PropertyValuesHolder.ofFloat("alpha", alphaStart, alphaEnd)
    // Both scale axes share the same start and end values, so the item grows evenly while it
    // fades.
    val scaleX = PropertyValuesHolder.ofFloat("scaleX", scaleStart, scaleEnd)
    val scaleY = PropertyValuesHolder.ofFloat("scaleY", scaleStart, scaleEnd)
    return ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).apply {
        setDuration(duration)
    }
}

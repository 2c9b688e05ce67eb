/*
 * Toggles between an outline heart at child 0 and a filled heart at child 1, tinting each one
 * separately. Only the switch to liked can animate, with a three-phase pulse built from chained
 * scale animations. Unliking always switches with no animation.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import com.midelin.app.R.layout as LayoutIds

/**
 * Switches between an outline heart and a filled heart,
 * optionally with a pulse animation, and applies their colors.
 */
class HeartIconView(context: Context, attrs: AttributeSet?) :
    ViewSwitcher(context, attrs) {

    init {
        View.inflate(context, LayoutIds.view_heart_icon, this)
        // Clipping is turned off so the heart can grow past the view's bounds during the pulse.
        clipChildren = false
        clipToPadding = false
    }

    fun setIconColors(@ColorInt outlineColor: Int, @ColorInt fillColor: Int) {
        // Child order comes from the inflated layout: index 0 is the outline and index 1 is the
        // filled icon.
        ImageViewCompat.setImageTintList(getChildAt(0) as ImageView, ColorStateList.valueOf(outlineColor))
        ImageViewCompat.setImageTintList(getChildAt(1) as ImageView, ColorStateList.valueOf(fillColor))
    }

    fun setLiked(animate: Boolean) {
        // inAnimation is reset on every call, so a non-animated like does not replay a pulse left
        // over from an earlier call.
        inAnimation = when (animate) {
            true -> createPulseAnimation()
            else -> null
        }
        setDisplayedChild(1)
    }

    fun setUnliked() {
        // Clearing inAnimation means going back to the outline never plays the pulse.
        inAnimation = null
        setDisplayedChild(0)
    }

    private fun createPulseAnimation(): Animation {
        val animationTotalTime = 400f
        val timeA = (animationTotalTime * 0.4f).toLong() // 400ms * 0.4 = 160ms
        val timeB = (animationTotalTime * 0.3f).toLong() // 400ms * 0.3 = 120ms

        // The true argument shares the AccelerateInterpolator across all three phases.
        val set = AnimationSet(true)
        set.interpolator = AccelerateInterpolator()

        // 1st phase: 100% heart -> 140% heart
        addScaleAnimation(set, 1f, 1.4f, timeA, 0L)
        // 2nd phase: 140% heart -> 90% heart
        addScaleAnimation(set, 1f, (90f/140f), timeB, timeA)
        // 3rd phase: 90% heart -> 100% heart
        addScaleAnimation(set, 1f, (100f/90f), timeB, timeA + timeB)

        return set
    }

    private fun addScaleAnimation(set: AnimationSet, beginScale: Float, endScale: Float, time: Long, startOffset: Long) {
        // Scaling is around the view's center, with a pivot of 0.5 on each axis.
        val scaleA = ScaleAnimation(
            beginScale, endScale,
            beginScale, endScale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleA.duration = time
        scaleA.startOffset = startOffset
        set.addAnimation(scaleA)
    }

}

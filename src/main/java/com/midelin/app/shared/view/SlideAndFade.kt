/*
 * Defines a Visibility transition, usable from XML, that slides a view sideways by a tenth of its
 * width while fading it. An appearing view moves from the right back to its resting place and
 * fades in. A disappearing view moves right and fades out. Each case returns an AnimatorSet that
 * plays its two animators together.
 */
package com.midelin.app.shared.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.TransitionValues
import android.transition.Visibility
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

class SlideAndFade(context: Context, attributeSet: AttributeSet) : Visibility(context, attributeSet) {

    private val interpolator = DecelerateInterpolator()

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues, endValues: TransitionValues): Animator {

        val set = AnimatorSet()

        // The offset is 10% of the width: a 400 px wide view starts 40 px to the right.
        val startX = view.width * 0.1

        view.translationX = startX.toFloat()
        val translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX.toFloat(), 0f)
        translationX.interpolator = interpolator

        // The view stays hidden until the alpha animator really starts, when ShowOnStartListener
        // makes it VISIBLE, so it is never seen before its fade begins.
        view.visibility = View.INVISIBLE
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        alpha.addListener(ShowOnStartListener(view))

        set.playTogether(translationX, alpha)
        return set
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues, endValues: TransitionValues): Animator {

        val set = AnimatorSet()

        val endX = view.width * 0.1

        val translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, endX.toFloat())
        // Only the slide is decelerated; the fade keeps the animator's default interpolator.
        translationX.interpolator = interpolator

        // Alpha is set to the fade's first value so the view is fully opaque before the set
        // starts.
        view.alpha = 1f
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)

        set.playTogether(translationX, alpha)
        return set
    }

    private class ShowOnStartListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }
    }
}

/*
 * Slides a view from its old top position to its new one while fading it, choosing the fade
 * direction from which way the top moved. The framework calls both capture methods to store the
 * view's top under one key, and createAnimator then reads those values back. If the start top is
 * greater than the end top, alpha goes 1 to 0; otherwise, including equal tops, it goes 0 to 1.
 */
package com.midelin.app.webview.original.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FadeAwayTransition(context: Context, attrs: AttributeSet) : Transition(context, attrs) {

    private val topKey = "FadeAwayTransition:Top"

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[topKey] = transitionValues.view.top
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[topKey] = transitionValues.view.top
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // If either scene lacks values for this view, no animator is built and null is returned.
        startValues?.let {  start ->
            endValues?.let { end ->
                val down = (start.values[topKey] as Int) > (end.values[topKey] as Int)

                val from = if (down) 1.0f else 0.0f
                val to = if (down) 0.0f else 1.0f

                val alphaAnimator = ObjectAnimator.ofFloat(end.view, View.ALPHA, from, to)

                // With start top 300 and end top 100, distance is 200, so translationY runs 200 to
                // 0 and the view is first drawn at its old spot.
                val distance = (start.values[topKey] as Int) - (end.values[topKey] as Int)
                val moveAnimator = ObjectAnimator.ofFloat(end.view, View.TRANSLATION_Y, distance.toFloat(), 0f)

                return AnimatorSet().apply {
                    playTogether(alphaAnimator, moveAnimator)
                }
            }
        }

        return null
    }
}

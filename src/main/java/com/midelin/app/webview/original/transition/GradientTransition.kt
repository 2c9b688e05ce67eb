/*
 * Fades a view according to whether its width grows or shrinks between two scenes. Both capture
 * methods store the view's width under one key, and createAnimator compares the stored values. A
 * growing width fades out from 1 to 0 over 50 ms. A shrinking or unchanged width fades in from 0
 * to 1 after a 100 ms delay.
 */
package com.midelin.app.webview.original.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class GradientTransition(context: Context, attrs: AttributeSet) : Transition(context, attrs) {

    private val widthKey = "GradientTransition:Width"

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[widthKey] = transitionValues.view.width
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[widthKey] = transitionValues.view.width
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        startValues?.let {  start ->
            endValues?.let { end ->
                val up = (start.values[widthKey] as Int) < (end.values[widthKey] as Int)

                val from = if (up) 1.0f else 0.0f
                val to = if (up) 0.0f else 1.0f

                return ObjectAnimator.ofFloat(end.view, View.ALPHA, from, to).apply {
                    if (up) {
                        duration = 50L
                    }
                    else {
                        // This branch sets no duration, so it keeps whatever duration is otherwise
                        // set.
                        startDelay = 100L
                    }
                }
            }
        }

        return null
    }
}

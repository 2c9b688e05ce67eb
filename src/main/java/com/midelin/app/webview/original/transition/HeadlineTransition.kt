/*
 * Slides a view vertically by the distance its bottom edge moved between scenes. Both capture
 * methods store the bottom under one key. Because the bottom is measured, a view whose top stays
 * put but whose height changes is still shifted.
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

class HeadlineTransition(context: Context, attrs: AttributeSet) : Transition(context, attrs) {

    private val bottomKey = "HeadlineTransition:Bottom"

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[bottomKey] = transitionValues.view.bottom
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[bottomKey] = transitionValues.view.bottom
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        startValues?.let {  start ->
            endValues?.let { end ->
                val distance = (start.values[bottomKey] as Int) - (end.values[bottomKey] as Int)

                return ObjectAnimator.ofFloat(end.view, View.TRANSLATION_Y, distance.toFloat(), 0f)
            }
        }

        return null
    }
}

/*
 * Slides a view from its old top position into its new one and fades it by direction. Both capture
 * methods store the top under one key. A view whose top decreased fades in, and one whose top
 * increased fades out. An unchanged top gets only the translation animator, with no alpha change.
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

class TagTransition(context: Context, attrs: AttributeSet) : Transition(context, attrs) {

    private val topKey = "TagTransition:Top"

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[topKey] = transitionValues.view.top
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[topKey] = transitionValues.view.top
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        startValues?.let {  start ->
            endValues?.let { end ->
                val distance = (start.values[topKey] as Int) - (end.values[topKey] as Int)
                // This is built before the zero check, so equal tops still return an animator that
                // runs translationY from 0 to 0.
                val moveAnimator = ObjectAnimator.ofFloat(end.view, View.TRANSLATION_Y, distance.toFloat(), 0f)

                // Nothing moved, so no fade
                if (distance == 0) {
                    return moveAnimator
                }

                // With start top 120 and end top 80, distance is 40, so the view slides from 40 to
                // 0 while alpha runs 0 to 1. This is the reverse of the direction rule in
                // FadeAwayTransition.
                val fade = distance > 0

                val from = if (fade) 0.0f else 1.0f
                val to = if (fade) 1.0f else 0.0f

                val alphaAnimator = ObjectAnimator.ofFloat(end.view, View.ALPHA, from, to)

                return AnimatorSet().apply {
                    playTogether(moveAnimator, alphaAnimator)
                }
            }
        }

        return null
    }
}

/*
 * Animates the child with id orginalCuratedItemImage inside the transitioning view. Both capture
 * methods look that child up and store its top, bottom and height under three keys. createAnimator
 * moves the child's Y from its start top to its end top. At the same time it animates the child's
 * scrollY to an offset derived from the bottoms, the heights and two dimension resources. Both
 * animations play together in one AnimatorSet.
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
import com.midelin.app.R
import kotlin.math.max

class ImageTransition(context: Context, attributeSet: AttributeSet) : Transition(context, attributeSet) {

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.view.findViewById<View>(R.id.orginalCuratedItemImage).let {
            transitionValues.values["ImageTransition:top"] = it.top
            transitionValues.values["ImageTransition:bottom"] = it.bottom
            transitionValues.values["ImageTransition:height"] = it.height
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.view.findViewById<View>(R.id.orginalCuratedItemImage).let {
            transitionValues.values["ImageTransition:top"] = it.top
            transitionValues.values["ImageTransition:bottom"] = it.bottom
            transitionValues.values["ImageTransition:height"] = it.height
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        startValues?.let { itStartValues ->
            endValues?.let { itEndValues ->

                val image = startValues.view.findViewById<View>(R.id.orginalCuratedItemImage)

                // Slide animation
                val start = (startValues.values["ImageTransition:top"] ?: 0) as Int
                // A missing key reads as 0 before the cast.
                val end = (endValues.values["ImageTransition:top"] ?: 0) as Int
                // The animator targets the child found in the start view, and it uses absolute Y
                // values, not a translation.
                val slideAnimator = ObjectAnimator.ofFloat(image, View.Y, start * 1f,end * 1f)

                // Scrolling animation
                val startScroll = (startValues.values["ImageTransition:bottom"] ?: 0) as Int
                val endScroll = (endValues.values["ImageTransition:bottom"] ?: 0) as Int

                val startHeight = (startValues.values["ImageTransition:height"] ?: 0) as Int
                val endHeight = (endValues.values["ImageTransition:height"] ?: 0) as Int
                // Integer division truncates, so heights 301 and 200 give 50.
                val halfDifference = (startHeight - endHeight) / 2

                // If image is null, both dimensions fall back to 0.
                val moveHeight = image?.resources?.getDimensionPixelSize(R.dimen.toolbar_height) ?: 0
                val spacing = image?.resources?.getDimensionPixelSize(R.dimen.feed_spacing) ?: 0

                // The toolbar height is subtracted only when the larger top equals spacing plus
                // toolbar height exactly. Otherwise nothing is subtracted.
                val fixedSpace = if (spacing + moveHeight == max(start, end)) moveHeight else 0
                // With bottoms 800 and 500, heights 400 and 300 and fixedSpace 0, movement is 800
                // - 500 - 50 = 250.
                val movement = (startScroll - endScroll - halfDifference - fixedSpace)

                // Given a single value, ofInt animates from the current scrollY to that target.
                // The target is -movement, e.g. -250, only when the start top is below the end
                // top, and 0 otherwise.
                val scrollAnimator = ObjectAnimator.ofInt(
                    image,
                    "scrollY",
                    if (start > end)  -movement else 0
                )

                return AnimatorSet().apply {
                    playTogether(slideAnimator, scrollAnimator)
                }
            }
        }

        return null
    }
}

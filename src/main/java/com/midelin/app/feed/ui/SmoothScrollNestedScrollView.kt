/*
 * Decides, per touch gesture, whether the vertical scroll view takes a drag or leaves it to its
 * children. A down event resets running totals of horizontal and vertical travel. Each move adds
 * the absolute step in each axis, and the view declines to intercept while horizontal travel
 * leads. Every other case defers to NestedScrollView.
 */
package com.midelin.app.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * A [NestedScrollView] that doesn't intercept mostly horizontal drags,
 * leaving them to its children.
 */
class SmoothScrollNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    NestedScrollView(context, attrs, defStyleAttr) {
    private var totalDx = 0f
    private var totalDy = 0f
    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDx = 0f
                totalDy = 0f
                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val thisX = event.x
                val thisY = event.y
                totalDx += abs(thisX - lastX)
                totalDy += abs(thisY - lastY)
                lastX = thisX
                lastY = thisY
                // Ties, such as a first move with no travel, fall through to super.
                if (totalDx > totalDy) {
                    // don't intercept, so the children get this event
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}

/*
 * FrameLayout that takes over touches in its lower part, so children never receive them there.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class AdContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Intercepts when the touch y exceeds the view's y plus a third of its height. For example,
     * with y 0 and height 300, touches below 100 are intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = if (ev.y > (y + height.div(3))) true else super.onInterceptTouchEvent(ev)
}

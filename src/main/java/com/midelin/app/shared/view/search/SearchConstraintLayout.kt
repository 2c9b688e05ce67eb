/*
 * A ConstraintLayout that, while blockChildren is true, intercepts every touch event, so its
 * children never receive touches and the layout handles them itself.
 */
package com.midelin.app.shared.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class SearchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Starts as true. Set it to false to let touches reach the children again through the normal
     * dispatch.
     */
    var blockChildren = true

    override fun onInterceptTouchEvent(ev: MotionEvent?) =
        when (blockChildren) {
            true -> true
            else -> super.onInterceptTouchEvent(ev)
        }
}

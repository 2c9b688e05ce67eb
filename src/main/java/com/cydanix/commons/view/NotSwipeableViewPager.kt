package com.cydanix.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NotSwipeableViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    /**
     * Returning false consumes no touches, so a drag never moves the pager and the event goes back
     * to the parent.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false;
    }

    // Never intercept touch events, so swipes are not turned into page changes
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false;
    }
}

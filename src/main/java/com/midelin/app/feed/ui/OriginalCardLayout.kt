package com.midelin.app.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Lays out exactly five children: the first at the top start corner, the second centered
 * horizontally and vertically between the first and the third, and the last three stacked
 * from the bottom up.
 */
 class OriginalCardLayout @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation fails with an IllegalStateException unless exactly five children are declared,
     * because onLayout reads indexes 0 to 4 without checks.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Verify that the expected number of child views are configured.
        check(childCount == 5) {
            "Incorrect number of child."
        }
    }

    //region Layouts
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val child0 = getChildAt(0)
        val child1 = getChildAt(1)
        val child2 = getChildAt(2)
        val child3 = getChildAt(3)
        val child4 = getChildAt(4)

        // Layout the bottom section first as it's along the bottom of the view
        // It's already measured since we call measureChild in onMeasure

        val child4TopMargin = 0
        // The top is measured from the raw bottom, but the bottom is inset by paddingBottom. So
        // with padding, the last child is laid out shorter than its measured height.
        val child4Top = (bottom - top) - child4.measuredHeight - child4TopMargin
        val child4Bottom = (bottom - top) - paddingBottom
        child4.layout(0, child4Top, (right - left) - paddingEnd, child4Bottom)

        // The fourth child sits right above the last one
        val image3Params = child3.layoutParams as MarginLayoutParams
        // The cast holds for FrameLayout children, since FrameLayout.LayoutParams extends
        // MarginLayoutParams.
        val image3Bottom = child4Top - image3Params.bottomMargin
        val image3Top = image3Bottom - child3.measuredHeight
        child3.layout(0, image3Top, (right - left) - paddingEnd, image3Bottom)

        val image2Params = child2.layoutParams as MarginLayoutParams
        val image2Bottom = image3Top - image2Params.bottomMargin
        val image2Top = image2Bottom - child2.measuredHeight
        child2.layout(0, image2Top, (right - left) - paddingEnd, image2Bottom)

        // The first child at the top start corner
        val image1Left = child0.paddingStart
        // The first child is offset by its own padding, not by this layout's padding.
        val image1Top = child0.paddingTop
        val image1Bottom = image1Top + child0.measuredHeight
        val image1Right = image1Left + child0.measuredWidth
        child0.layout(image1Left, image1Top, image1Right, image1Bottom)

        // Centered horizontally, and vertically between the first child and the third one
        if (child1.visibility != GONE) {
            val centerX = (right - left) / 2
            // This is the midpoint of the gap, shifted up by half the child's height. Example:
            // first bottom 100, third top 300, height 40 gives a top of 180 and a bottom of 220.
            val centerY = image1Bottom + (image2Top - image1Bottom) / 2 - child1.measuredHeight / 2
            val childLeft = centerX - child1.measuredWidth / 2
            val childTop = centerY
            // Integer halving drops odd pixels. Width 41 at centerX 100 spans 80 to 120.
            val childRight = centerX + child1.measuredWidth / 2
            val childBottom = centerY + child1.measuredHeight
            child1.layout(childLeft, childTop, childRight, childBottom)
        }
    }
    //endregion

    //region Measure
    /**
     * Measures every child and takes the full size given by the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec size is taken whatever the mode. With UNSPECIFIED it is usually 0.
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        (0 until childCount)
                .map { getChildAt(it) }
                .forEach { child -> measureChild(child, widthMeasureSpec, heightMeasureSpec) }

        setMeasuredDimension(width, height)
    }
    //endregion

}

/*
 * A FrameLayout that needs exactly two children. The first child fills the width minus padding, at
 * a fixed 2:3 width-to-height ratio, and the second is a square badge pinned to the top-right
 * corner. onMeasure sizes both children, and onLayout places them using those measured sizes and
 * this view's own width and height.
 */
package com.midelin.app.management.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.extensions.dpToPx
import com.midelin.app.R

/**
 * Lays out an interest view with a follow badge in its top-right corner.
 */
class InterestWithFollowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val padding = 6.dpToPx() // inset of the interest view on every side
    private val followSize = context.resources.getDimensionPixelSize(R.dimen.interest_follow_size)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Measuring and layout read children 0 and 1 directly, so any other child count is
        // rejected right after inflation.
        if (childCount != 2) throw IllegalStateException("Incorrect number of child.")
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val interestView = getChildAt(0)
        val followView = getChildAt(1)

        interestView.layout(
                padding,
                padding,
                width - padding,
                height - padding
        )

        // Anchored to this view's corner rather than the padded interest view, so the badge
        // overlaps the interest view's top-right corner by the padding.
        followView.layout(
                width - followView.measuredWidth,
                0,
                width,
                followView.measuredHeight
        )

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val interestView = getChildAt(0)
        val followView = getChildAt(1)

        val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - padding * 2
        // Height is 1.5 times the inner width. For example, with a 300px width and 18px padding,
        // the inner size is 264 by 396px and the view is 432px tall.
        val availableHeight = (availableWidth * 1.5f).toInt()

        interestView.measure(
                MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY)
        )

        followView.measure(
                MeasureSpec.makeMeasureSpec(followSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(followSize, MeasureSpec.EXACTLY)
        )

        // The width takes the spec size regardless of mode, and heightMeasureSpec is ignored
        // entirely.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                availableHeight + padding * 2
        )
    }

}

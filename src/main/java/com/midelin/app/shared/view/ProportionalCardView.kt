/*
 * CardView whose height is always its measured width times yProportion divided by xProportion. The
 * two proportions come from the ProportionalFrameLayout styleable attributes, both defaulting to
 * 1, which gives a square card. Changing either property at runtime recomputes the cached ratio
 * and invalidates the view.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.di18.StyleableIds
import com.midelin.app.R

class ProportionalCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    CardView(context, attrs, defStyleAttr) {

    /**
     * Only XML-style constructors exist, so code that creates the view must pass attrs or null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Cached yProportion/xProportion, recomputed only by updateRatio.
     */
    private var ratio = 1f
    /**
     * Assigning the current value does nothing, so an attribute value of 1 leaves the ratio
     * untouched.
     */
    var xProportion: Float = 1f
        set(value) {
            if (field != value) {
                field = value
                updateRatio()
                invalidate()
            }
        }

    var yProportion: Float = 1f
        set(value) {
            if (field != value) {
                field = value
                updateRatio()
                invalidate()
            }
        }

    init {
        // The typed array is recycled in finally, even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, StyleableIds.ProportionalFrameLayout, 0, 0).apply {
            try {
                xProportion = getFloat(R.styleable.ProportionalFrameLayout_xProportion, 1f)
                yProportion = getFloat(R.styleable.ProportionalFrameLayout_yProportion, 1f)
            } finally {
                recycle()
            }
        }
    }

    private fun updateRatio() {
        // For example, xProportion 16 and yProportion 9 give 0.5625.
        ratio = yProportion * 1f / xProportion
    }

    // Height is derived from the measured width and the proportion ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming height spec is ignored. At width 320 with ratio 0.5625, the height is
        // forced to exactly 180.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt(), MeasureSpec.EXACTLY)
        )
    }
}

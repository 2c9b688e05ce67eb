/*
 * Forces the layout's height to its measured width times yProportion / xProportion, both read from
 * XML attributes and changeable later through the two properties. The setters and the init block
 * refresh the cached ratio that onMeasure uses.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.di18.StyleableIds
import com.midelin.app.R

class ProportionalFrameLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    // Cached yProportion / xProportion; 1 gives a square.
    private var ratio: Float = 1.toFloat()

    var xProportion: Float = 1.toFloat()
        set(xProportion) {
            // Setting an equal value is ignored, so nothing is recomputed or redrawn.
            if (field != xProportion) {
                field = xProportion
                updateRatio()
                invalidate()
            }
        }
    var yProportion: Float = 1.toFloat()
        set(yProportion) {
            if (field != yProportion) {
                field = yProportion
                updateRatio()
                invalidate()
            }
        }

    init {
        context.theme.obtainStyledAttributes(attrs, StyleableIds.ProportionalFrameLayout, 0, 0).apply {
            try {
                xProportion = getFloat(R.styleable.ProportionalFrameLayout_xProportion, 1f)
                yProportion = getFloat(R.styleable.ProportionalFrameLayout_yProportion, 1f)
                updateRatio()
            } finally {
                recycle()
            }
        }
    }

    private fun updateRatio() {
        ratio = yProportion * 1f / xProportion
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded: with xProportion 16, yProportion 9 and a 320 px
        // width, the height is forced EXACTLY to (320 * 0.5625).toInt() = 180.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt(),
                        View.MeasureSpec.EXACTLY))
    }

}

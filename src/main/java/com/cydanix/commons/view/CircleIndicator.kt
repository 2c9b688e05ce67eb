/*
 * Draws a horizontal row of filled circles as a progress indicator. Circles up to and including
 * currentCircle get the active color and the rest get the inactive one. Setting circleCount
 * requests a new layout, because the measured width depends on it, while setting currentCircle
 * only redraws. Both colors come from XML attributes, with color resources as defaults.
 */
package com.cydanix.commons.view

import com.cydanix.commons.R

import extensions.clamp
import extensions.color
import extensions.dp
import extensions.measureSpec

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.math.max

class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var circleCount: Int = 0
        set(value) {
            field = max(0, value)
            requestLayout()
        }

    var currentCircle: Int = 0
        set(value) {
            // clamp gets 0 and the circleCount of this moment as bounds, so setting currentCircle
            // before circleCount bounds it by the old count.
            field = value.clamp(0, circleCount)
            invalidate()
        }

    private val circleDiameter = 7.dp
    private val circleSpacing = 6.dp
    private val activePaint = Paint()
    private val inactivePaint = Paint()

    init {
        activePaint.style = Paint.Style.FILL
        inactivePaint.style = Paint.Style.FILL

        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)
        val activeColor = array.getColor(
            R.styleable.CircleIndicator_activeColor,
            context.color(R.color.circle_active)
        )
        val inactiveColor = array.getColor(
            R.styleable.CircleIndicator_inactiveColor,
            context.color(R.color.circle_inactive)
        )
        array.recycle()

        activePaint.color = activeColor
        inactivePaint.color = inactiveColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val count = circleCount
        if (count == 0) return

        val radius = (circleDiameter / 2F)
        val cy = radius
        val cx = radius

        for (i in 0 until count) {
            val cPaint = if (i <= currentCircle) activePaint else inactivePaint
            // Circle i is centred at i * (diameter + spacing) + radius. With sizes 7 and 6, circle
            // 2 is centred at 2 * 13 + 3.5 = 29.5.
            canvas.drawCircle((circleDiameter + circleSpacing) * i + cx, cy, radius, cPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = circleCount
        // The width holds count diameters plus count - 1 gaps, so three circles give 3 * 7 + 2 * 6
        // = 33. The height is one diameter.
        val width = if (count > 0) {
            (circleDiameter * count) + (circleSpacing * (count - 1))
        } else {
            0
        }
        super.onMeasure(width.measureSpec, circleDiameter.measureSpec)
    }
}

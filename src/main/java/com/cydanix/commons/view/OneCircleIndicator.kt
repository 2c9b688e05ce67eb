/*
 * Draws a row of circles in the normal color, then paints one selected circle, possibly larger, at
 * currentCirclePosition. Sizes and spacing are float pixel dimensions read from the
 * CircleIndicator attributes, which are shared with the plain indicator. Changing circleCount
 * re-measures the view, while changing the position only redraws it.
 */
package com.cydanix.commons.view

import com.cydanix.commons.R

import extensions.clamp
import extensions.color
import extensions.dpToFloat
import extensions.measureSpec

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.math.max
import kotlin.math.roundToInt

class OneCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var circleCount: Int = 0
        set(value) {
            field = max(0, value)
            requestLayout()
        }

    var currentCirclePosition: Int = 0
        set(value) {
            field = value.clamp(0, circleCount)
            invalidate()
        }

    private var circleSize = 7.dpToFloat()
    private var selectedSize = circleSize
    private var circleSpacing = 6.dpToFloat()
    private val selectedPaint = Paint()
    private val normalPaint = Paint()

    init {
        selectedPaint.style = Paint.Style.FILL
        normalPaint.style = Paint.Style.FILL

        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)
        val activeColor = array.getColor(
            R.styleable.CircleIndicator_activeColor,
            context.color(R.color.circle_active)
        )
        val inactiveColor = array.getColor(
            R.styleable.CircleIndicator_inactiveColor,
            context.color(R.color.circle_inactive)
        )
        val circleSize = array.getDimension(R.styleable.CircleIndicator_circleSize, circleSize)
        // The default is the local circleSize just read from XML, not the field. An unset
        // selectedSize therefore follows a customised circleSize.
        val selectedSize = array.getDimension(R.styleable.CircleIndicator_selectedSize, circleSize)
        val spacing = array.getDimension(R.styleable.CircleIndicator_circleSpacing, circleSpacing)
        array.recycle()

        circleSpacing = spacing
        this.circleSize = circleSize
        this.selectedSize = selectedSize
        selectedPaint.color = activeColor
        normalPaint.color = inactiveColor
    }

    private fun drawIndicator(
        canvas: Canvas,
        position: Int,
        width: Float,
        cy: Float,
        paint: Paint,
        radius: Float = width / 2F
    ) {
        // Every circle is shifted right by selectedSize - circleSize. With circleSize 7,
        // selectedSize 11 and spacing 6, position 1 at the normal radius has cx = 4 + 13 + 3.5 =
        // 20.5.
        val cx = ((selectedSize - circleSize) + (position)
                * (width + circleSpacing) + radius)
        canvas.drawCircle(cx, cy, radius, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val count = circleCount
        if (count == 0) return

        val cy = selectedSize / 2F
        for (i in 0 until count) {
            drawIndicator(canvas, i, circleSize, cy, normalPaint)
        }

        // Drawn last so it covers the normal circle in the same slot. Only the radius changes
        // here; the step between slots still uses circleSize.
        drawIndicator(canvas, currentCirclePosition, circleSize, cy, selectedPaint, selectedSize / 2F)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = circleCount
        val width = if (count > 0) {
            ((circleSize * count) + (circleSpacing * (count - 1))) + ((selectedSize - circleSize) * 2)
        } else {
            0F
        }
        super.onMeasure(width.roundToInt().measureSpec, selectedSize.roundToInt().measureSpec)
    }
}

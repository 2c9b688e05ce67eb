/*
 * Draws a row of filled dots as a progress marker, with each dot up to and including currentCircle
 * in the accent colour and the rest in the inactive colour. Changing circleCount requests a new
 * layout because the width depends on it, while changing currentCircle only redraws. onMeasure
 * sizes the view to fit the dots exactly, and onDraw moves each dot one diameter plus one gap to
 * the right.
 */
package com.midelin.app.login.signup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat.getColor
import app.ui.extensions.coerceIn
import app.ui.extensions.dpToPx
import app.ui.extensions.exactlyMeasureSpec
import com.midelin.app.R
import kotlin.math.max

internal class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val circleSize: Int = 7.dpToPx()
    private val circleSpacing: Int = 6.dpToPx()
    private val activePaint =  Paint()
    private val inactivePaint =  Paint()
    var circleCount = 0
        set(value) {
            field = max(0, value)
            requestLayout()
        }

    var currentCircle = 0
        set(value) {
            field = value.coerceIn(0, circleCount)
            invalidate()
        }

    init {
        activePaint.style = Paint.Style.FILL
        inactivePaint.style = Paint.Style.FILL
        activePaint.color = getColor(context, R.color.colorAccent)
        inactivePaint.color = getColor(context, R.color.inactive)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val circleCount: Int = circleCount
        if (circleCount == 0) {
            return
        }
        var cx: Float
        val cy: Float = circleSize / 2.0f
        val radius: Float = circleSize / 2.0f
        var paint: Paint
        for (index in 0 until circleCount) {
            // With currentCircle 0, the first dot is drawn active.
            paint = if (index <= currentCircle) activePaint else inactivePaint
            // At one pixel per dp each step is 13, so index 2 gets cx = 2 * 13 + 3.5 = 29.5.
            cx = index * (circleSize + circleSpacing) + radius
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored. Three dots at one pixel per dp give 3 * 7 + 2 * 6 = 33,
        // and zero dots give 0 rather than a negative gap.
        val width: Int = if (circleCount > 0) {
            (circleSize * circleCount) + (circleSpacing * (circleCount-1))
        } else {
            0
        }
        super.onMeasure(
            width.exactlyMeasureSpec(),
            circleSize.exactlyMeasureSpec()
        )
    }
}

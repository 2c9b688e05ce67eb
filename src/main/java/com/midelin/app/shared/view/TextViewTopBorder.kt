/*
 * Paints a solid strip of borderHeight pixels across the top of a text view, after the text is
 * drawn, with its height and color read from XML attributes.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.midelin.app.R
import app.di18.StyleableIds

class TextViewTopBorder
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val borderHeight: Int
    private val paint = Paint()

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, StyleableIds.TextViewTopBorder, 0, 0)
        try {
            // Defaults are 1 px and the separator_weak color when no borderColor resource is
            // given.
            borderHeight = ta.getDimensionPixelSize(R.styleable.TextViewTopBorder_borderHeight, 1)
            paint.color = ContextCompat.getColor(context, ta.getResourceId(R.styleable.TextViewTopBorder_borderColor, R.color.separator_weak))
        } finally {
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw, so the strip covers any text beneath it.
        canvas.drawRect(0f, 0f, width.toFloat(), borderHeight.toFloat(), paint)
    }

}

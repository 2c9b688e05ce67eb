package com.cydanix.discussions.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Indents a bulleted list item and draws its bullet, placed as NumberIndentSpan places a number.
 */
class BulletIndentSpan(
    private val indentSpanSettings: IndentSpanSettings
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return (indentSpanSettings.margin * 2) + indentSpanSettings.letterWidth
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Only the first line of an item gets the bullet; wrapped lines get only the margin.
        if (first) {
            val bulletWidth = paint.measureText(BULLET)
            val xAdjusted = x + dir * (indentSpanSettings.margin - bulletWidth / indentSpanSettings.widthDivider) -
                (if (dir < 0) bulletWidth else 0f)
            canvas.drawText(BULLET, xAdjusted, bottom - paint.descent(), paint)
        }
    }

    private companion object {
        const val BULLET = "\u2022"
    }
}

/*
 * Draws numbered-list markers in a paragraph's leading margin. getLeadingMargin reserves the same
 * width for every line, based on the digit count of the list size. drawLeadingMargin draws
 * "index." only on the first line of the paragraph, placed for both left-to-right and
 * right-to-left text.
 */
package com.cydanix.discussions.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class NumberIndentSpan(
    private val index: Int,
    private val listSize: Int,
    private val indentSpanSettings: IndentSpanSettings
) : LeadingMarginSpan {

    /**
     * With margin 8, letterWidth 10 and listSize 12, the margin is 16 + 10*2 = 36. It is the same
     * for first and wrapped lines, so text stays aligned.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return (indentSpanSettings.margin * 2) +
                indentSpanSettings.letterWidth * digits(listSize)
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
        if (first) {
            // The widest label, built from listSize, sets the placement, so every item in the list
            // starts its number at the same x.
            val listTotalLength = paint.measureText("$listSize.")
            // For left-to-right text (dir 1) with x 0, margin 8, width 20 and divider 2, the
            // result is 0 + (8 - 10) = -2. For right-to-left text the full width is also
            // subtracted, because the text is drawn rightward from its x.
            val xAdjusted =
                x + dir * (indentSpanSettings.margin - listTotalLength / indentSpanSettings.widthDivider) -
                    (if (dir < 0) listTotalLength else 0f)
            // The baseline sits one descent above the line's bottom, so descenders stay inside the
            // line.
            canvas.drawText("$index.", xAdjusted, bottom - paint.descent(), paint)
        }
    }

    // Number of decimal digits of a positive number, 0 otherwise
    private fun digits(number: Int): Int {
        // For example, 12 becomes 1 and then 0, which gives a count of 2.
        var count = 0L
        var n = number.toLong()
        while (n >= 1) {
            n /= 10
            count++
        }
        return count.toInt()
    }
}

/*
 * Draws wrapped, multi-line text onto a Canvas. It lays the text out with StaticLayout, then
 * paints the layout so that its bottom edge sits at the given y coordinate.
 */
package com.cydanix.commons.extensions

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint

fun Canvas.drawMultilineText(
    text: CharSequence,
    textPaint: TextPaint,
    width: Int,
    left: Float,
    bottom: Float,
    start: Int = 0,
    end: Int = text.length,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
    textDir: TextDirectionHeuristic = TextDirectionHeuristics.LTR,
    spacingMultiplier: Float = 1.0f,
    spacingAddition: Float = 0.0f,
    hyphenationFrequency: Int = if (isNougatOrHigher()) Layout.HYPHENATION_FREQUENCY_NORMAL else 0
) {

    val layout: StaticLayout =
        if (isNougatOrHigher()) {
            StaticLayout.Builder.obtain(text, start, end, textPaint, width)
                .setAlignment(alignment)
                .setTextDirection(textDir)
                .setLineSpacing(spacingAddition, spacingMultiplier)
                .setHyphenationFrequency(hyphenationFrequency)
                .setIncludePad(true)
                .build()
        } else {
            // Below API 24 the older constructor is used, which always lays out the whole text and
            // ignores start, end, textDir and hyphenationFrequency.
            @Suppress("DEPRECATION")
            StaticLayout(text, textPaint, width, alignment, spacingMultiplier, spacingAddition, true)
        }
    // The top of the layout is bottom minus its height: with bottom 500 and a height of 120,
    // drawing starts at y 380.
    layout.draw(this, left, bottom - layout.height)
}

fun StaticLayout.draw(canvas: Canvas, x: Float, y: Float) {
    // Saving before translating and restoring in finally undoes the translation even if drawing
    // throws, so later drawing on this canvas is not shifted.
    val restoreCount = canvas.save()
    canvas.translate(x, y)
    try {
        draw(canvas)
    } finally {
        canvas.restoreToCount(restoreCount)
    }
}

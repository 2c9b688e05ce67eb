/*
 * Draws wrapped text on a Canvas: drawText builds a StaticLayout for the given text and width,
 * then drawAt translates the canvas to the target point, draws and restores it.
 */
package app.ui.extensions

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint

fun StaticLayout.drawAt(canvas: Canvas, x: Float, y: Float) {
  // Restoring in finally undoes the translation even if drawing throws.
  val saved = canvas.save()
  canvas.translate(x, y)
  try {
    this.draw(canvas)
  } finally {
    canvas.restoreToCount(saved)
  }
}

fun Canvas.drawText(
        text: CharSequence,
        textPaint: TextPaint,
        width: Int,
        x: Float,
        y: Float,
        start: Int = 0,
        end: Int = text.length,
        alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
        textDir: TextDirectionHeuristic = TextDirectionHeuristics.LTR,
        lineMultiplier: Float = 1.0f,
        lineAdd: Float = 0.0f,
        breakStrategy: Int = if (isNougatOrHigher) Layout.BREAK_STRATEGY_HIGH_QUALITY else Layout.BREAK_STRATEGY_SIMPLE
) {
  // Before Nougat, the deprecated constructor ignores start, end, textDir and breakStrategy and
  // lays out the whole text.
  val layout = if (isNougatOrHigher) {
    StaticLayout.Builder.obtain(text, start, end, textPaint, width)
            .setAlignment(alignment)
            .setTextDirection(textDir)
            .setLineSpacing(lineAdd, lineMultiplier)
            .setBreakStrategy(breakStrategy)
            .setIncludePad(true)
            .build()
  } else {
    @Suppress("DEPRECATION")
    StaticLayout(text, textPaint, width, alignment, lineMultiplier, lineAdd, true)
  }
  // Here y is the bottom of the text block: with y at 100 and a 40 px layout, drawing starts at
  // 60.
  layout.drawAt(this, x, y - layout.height)
}

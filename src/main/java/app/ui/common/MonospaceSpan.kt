/*
 * Sets a caller-chosen Typeface on the paint for drawing and for measuring, instead of the
 * "monospace" family given to the superclass, so text lays out in the same face it is drawn in.
 */
package app.ui.common

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class MonospaceSpan(newType: Typeface) : TypefaceSpan("monospace") {
    private val typeface = newType

    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, typeface)
    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, typeface)
    
    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        paint.typeface = typeface
    }
}

/*
 * Span that sets a given Typeface on the paint for both drawing and measuring, so measured widths
 * match the rendered text. Both overrides replace the parent's monospace family.
 */
package com.cydanix.commons.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan("monospace") {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
        paint.typeface = typeface
    }
}

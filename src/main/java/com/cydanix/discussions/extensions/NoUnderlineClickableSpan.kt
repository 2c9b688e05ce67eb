/*
 * Base for clickable spans that keep the superclass link styling and then switch off the underline
 * that super applies.
 */
package com.cydanix.discussions.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class NoUnderlineClickableSpan : ClickableSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
    }
}

/*
 * Base for clickable spans that keep the default link styling but draw no underline.
 */
package app.extensions2

import android.text.TextPaint
import android.text.style.ClickableSpan

internal abstract class NoUnderlineClickableSpan : ClickableSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
    }

}

/*
 * Colours a mention in the paint's link colour with no underline, and keeps the mentioned user's
 * id and username on the span.
 */
package com.cydanix.discussions.view

import android.text.TextPaint
import android.text.style.CharacterStyle

class MentionSpan(val userId: String, val username: String) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textPaint.linkColor
        textPaint.isUnderlineText = false
    }
}

/*
 * Builds a spannable from plain text by laying a span over each attribute's range, for the bold,
 * italic, link and mention types. The spannable is built once at construction and kept beside the
 * raw text and attributes.
 */
package com.cydanix.discussions.post.section

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.URLSpan
import com.cydanix.discussions.view.MentionSpan

data class TextSection(
    override val threadId: String,
    val text: String,
    val attributes: List<TextAttribute>
) : Section {
    @Transient
    val spannable: Spannable
    init {
        val spannable = SpannableString(text)
        // Spans are set in list order with inclusive flags, so text inserted at either edge of a
        // range takes on its style. Start and end must lie within the text, or setSpan throws.
        attributes.forEach {
            when (val type = it.type) {
                is BoldTextAttributeType -> spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it.start,
                    it.end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                is ItalicTextAttributeType -> spannable.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    it.start,
                    it.end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                is HyperlinkTextAttributeType -> spannable.setSpan(
                    URLSpan(type.url),
                    it.start,
                    it.end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                is MentionTextAttributeType -> spannable.setSpan(
                    MentionSpan(type.userId, type.userName),
                    it.start,
                    it.end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        this.spannable = spannable
    }
}

/*
 * Turns a thread's plain text and its attribute ranges into styled text. The spans are built once,
 * when the section is created.
 */
package discussion.sections

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import com.cydanix.discussions.view.MentionSpan

data class TextSection(val threadId: String, val text: String, val attributes: List<TextAttribute>) : Section {

    // Styled text built from the attributes; kept out of serialization
    @Transient
    val spannable: Spannable

    init {
        // Each attribute adds one span over its start..end range. setSpan throws if the range
        // falls outside the text or start exceeds end. SPAN_INCLUSIVE_EXCLUSIVE makes text
        // inserted at start join the span, while text inserted at end does not.
        val spannable = SpannableString(text)
        attributes.forEach {
            // DividerSection types give bold and SpacerSection types give italic. Any type not
            // listed here adds no span.
            when (it.type) {
                is DividerSection -> spannable.setSpan(
                    StyleSpan(Typeface.BOLD), it.start, it.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                is SpacerSection -> spannable.setSpan(
                    StyleSpan(Typeface.ITALIC), it.start, it.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                is MentionTextAttributeType -> spannable.setSpan(
                    MentionSpan(it.type.userId, it.type.userName), it.start, it.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                is LinkAttribute -> spannable.setSpan(
                    URLSpan(it.type.url), it.start, it.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        this.spannable = spannable
    }
}

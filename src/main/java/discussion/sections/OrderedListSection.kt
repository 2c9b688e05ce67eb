/*
 * Builds one spannable from the TextSection entries of items, one per line, each marked with a
 * NumberIndentSpan given its one-based position and the entry count.
 */
package discussion.sections

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.list.ItemType
import app.list.resolve
import com.cydanix.discussions.view.IndentSpanSettings
import com.cydanix.discussions.view.NumberIndentSpan

data class OrderedListSection(
        val threadId: String,
        val items: List<Section>,
        val indentSpanSettings: IndentSpanSettings) : Section {

    @Transient
    val spannable: Spannable

    init {
        val builder = SpannableStringBuilder()
        val textItems = items.filterIsInstance<TextSection>()
        textItems.forEachIndexed { i, item ->
            val start = builder.length
            builder.append(item.spannable)
            if (i != textItems.size - 1) {
                builder.append("\n")
            }
            // For three text entries the spans get positions 1, 2 and 3, each with total 3.
            val position = i + 1
            val end = builder.length
            // INCLUSIVE_EXCLUSIVE lets text inserted at an entry's start join its span, but not
            // text at its end.
            builder.setSpan(NumberIndentSpan(position, textItems.size, indentSpanSettings), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        spannable = builder
    }

    override val itemType: ItemType get() = resolve()
}

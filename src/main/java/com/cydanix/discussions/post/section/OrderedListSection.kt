/*
 * Joins a list's text items into one spannable, numbering each item with an indent span.
 */
package com.cydanix.discussions.post.section

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.cydanix.discussions.view.IndentSpanSettings
import com.cydanix.discussions.view.NumberIndentSpan

data class OrderedListSection(
    override val threadId: String,
    val items: List<Section>,
    private val indentSpanSettings: IndentSpanSettings
) : Section {

    @Transient
    val spannable: Spannable = SpannableStringBuilder().apply {
        // Items that are not text sections are dropped, so numbers and the count come only from
        // text items; for example, items [text, other, text] are numbered 1 and 2 of 2.
        val textItems = items.filterIsInstance<TextSection>()
        textItems.forEachIndexed { index, item ->
            appendListSection(this, item, index + 1, textItems.size)
        }
    }

    private fun appendListSection(
        builder: SpannableStringBuilder,
        item: TextSection,
        index: Int,
        textItemCount: Int
    ): SpannableStringBuilder {
        val start = builder.length
        builder.append(item.spannable)
        // no line break after the last item
        if (index != textItemCount) {
            builder.append("\n")
        }
        val end = builder.length
        // The span runs from the item's start to the builder's current length, so it covers the
        // item and its trailing newline.
        builder.setSpan(
            NumberIndentSpan(index, textItemCount, indentSpanSettings),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return builder
    }
}

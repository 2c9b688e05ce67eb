/*
 * Joins a list's text items into one styled text, giving each item its own bullet indent span.
 */
package com.cydanix.discussions.post.section

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.cydanix.discussions.view.BulletIndentSpan
import com.cydanix.discussions.view.IndentSpanSettings

data class BulletListSection(
    override val threadId: String,
    val items: List<Section>,
    private val indentSpanSettings: IndentSpanSettings
) : Section {

    @Transient
    val spannable: Spannable = SpannableStringBuilder().also { builder ->
        val textSections = items.filterIsInstance<TextSection>()
        textSections
            .forEachIndexed { index, item ->
                val start = builder.length
                builder.append(item.spannable)
                // no line break after the last item
                if (index != textSections.size - 1) {
                    builder.append("\n")
                }
                val end = builder.length
                // The span includes the item's trailing newline, e.g. items "a","b" give spans 0–2
                // and 2–3.
                builder.setSpan(BulletIndentSpan(indentSpanSettings), start, end, 0)
            }
    }
}

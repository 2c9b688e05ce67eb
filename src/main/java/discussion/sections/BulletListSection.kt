/*
 * Joins the TextSection entries of items into one spannable text, one entry per line, each marked
 * with a BulletIndentSpan; other section types in items are left out.
 */
package discussion.sections

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.list.ItemType
import app.list.resolve
import com.cydanix.discussions.view.BulletIndentSpan
import com.cydanix.discussions.view.IndentSpanSettings

data class BulletListSection(
        val threadId: String,
        val items: List<Section>,
        val indentSpanSettings: IndentSpanSettings) : Section {

    /**
     * Not a constructor property, so data-class equals and hashCode ignore it; marked transient
     * for Java serialization.
     */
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
            val end = builder.length
            builder.setSpan(BulletIndentSpan(indentSpanSettings), start, end, 0)
        }
        spannable = builder
    }

    override val itemType: ItemType get() = resolve()
}

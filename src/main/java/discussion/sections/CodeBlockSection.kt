/*
 * Holds a thread's code block text as a list item section.
 */
package discussion.sections

import app.list.ItemType
import app.list.resolve

data class CodeBlockSection(
        val threadId: String,
        val text: String) : Section {

    override val itemType: ItemType get() = resolve()
}

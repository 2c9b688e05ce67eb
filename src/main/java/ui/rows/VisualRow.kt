/*
 * List row pairing two answer options. Its adapter id is the data class hash of all six
 * properties, including both Answer hashes, so any change alters the id.
 */
package ui.rows

import app.discussions.post.Answer
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class VisualRow(
    val leftOption: Answer,
    val rightOption: Answer,
    val rowNumber: Int,
    val singleRow: Boolean,
    val isInEditMode: Boolean,
    val requestFocus: Boolean

) : ListItem {
    override val adapterId: Int get() {
        return hashCode()
    }

    override val itemType: ItemType get() {
        return ItemTypeResolver.resolve(this)
    }
}

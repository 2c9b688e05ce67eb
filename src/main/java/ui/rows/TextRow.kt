/*
 * Editable text list row. Its adapter id is the data class hash of all five properties, so any
 * change to them yields a different id.
 */
package ui.rows

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class TextRow(
    val position: Int,
    val text: String,
    val hasDeleteAction: Boolean,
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

/*
 * A list row holding the selected discussion name, where equal names yield equal hashCode-based
 * adapter ids.
 */
package app.mivazo

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class DiscussionSelectionItem(val selectedDiscussion: String) : ListItem {
    override val adapterId: Int
        get() = hashCode()
    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}

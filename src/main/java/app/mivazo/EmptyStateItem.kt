/*
 * An empty-state list row whose adapterId hashes its single Boolean flag, so just two distinct ids
 * are possible.
 */
package app.mivazo

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class EmptyStateItem(val hasViewAllPostsButton: Boolean) : ListItem {
    override val adapterId: Int
        get() = hashCode()
    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}

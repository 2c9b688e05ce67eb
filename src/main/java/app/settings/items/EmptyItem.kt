/*
 * A list row with no data; equality is identity, so adapterId comes from the default hashCode.
 */
package app.settings.items

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class EmptyItem : ListItem {
    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

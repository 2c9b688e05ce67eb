/*
 * List row for a load failure that records whether a lost connection caused it. Its adapter id is
 * the data-class hash, so error items with the same flag share an id.
 */
package app.feed4

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class ErrorItem(val isNoConnectionError: Boolean) : ListItem {

    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}

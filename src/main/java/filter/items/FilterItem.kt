/*
 * Carries the filter bar's state as a list item; its adapter id comes from the data class
 * hashCode.
 */
package filter.items

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class FilterItem(
    val filterSiteId: String,
    val hasFilterOption: Boolean,
    val selectedFiltersCount: Int
) : ListItem {

    override val adapterId get() = hashCode()

    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

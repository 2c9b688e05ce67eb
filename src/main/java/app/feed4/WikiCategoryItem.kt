/*
 * List row for a wiki category whose label and image URL may both be null. Its adapter id is the
 * data-class hash over title, label and image URL, and ItemTypeResolver supplies its item type.
 */
package app.feed4

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class WikiCategoryItem(
    val title: String,
    val label: String?,
    val imageUrl: String?
) : ListItem {

    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}

/*
 * A list row holding a title; headers with the same title are equal and, because adapterId is
 * hashCode, get the same adapter id.
 */
package app.settings.items

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class HeaderItem(
    val title: String,
) : ListItem {

    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is HeaderItem) return false
        if (title != o.title) return false
        return true
    }

    override fun hashCode(): Int = title.hashCode()
    override fun toString(): String = "HeaderItem(title=$title)"

}

/*
 * A list row carrying a theme mode string; equals and hashCode use only mode, and adapterId reuses
 * hashCode, so rows with the same mode share one id.
 */
package app.settings.items

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class ApplicationThemeItem(
    val mode: String,
) : ListItem {

    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ApplicationThemeItem) return false
        if (mode != o.mode) return false
        return true
    }

    override fun hashCode(): Int = mode.hashCode()
    override fun toString(): String = "ApplicationThemeItem(mode=$mode)"

}

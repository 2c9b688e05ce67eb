package ui.rows

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

object FooterRow : ListItem {

    /**
     * Only one footer exists, so the name-based hash stays stable.
     */
    override fun getAdapterId(): Int {
        return FooterRow::class.java.simpleName.hashCode()
    }

    override fun getItemType(): ItemType {
        return ItemTypeResolver.resolve(this)
    }
}

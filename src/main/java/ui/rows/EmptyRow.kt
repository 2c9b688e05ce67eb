package ui.rows

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

object EmptyRow : ListItem {
    /**
     * Single instance, so the class-name hash is one stable adapter id.
     */
    override fun getAdapterId(): Int {
        return EmptyRow::class.java.simpleName.hashCode()
    }

    override fun getItemType(): ItemType {
        return ItemTypeResolver.resolve(this)
    }
}

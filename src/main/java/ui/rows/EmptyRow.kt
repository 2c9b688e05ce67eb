/*
 * Singleton list row whose adapter id hashes its class's simple name, so the one instance keeps a
 * fixed id.
 */
package ui.rows

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

object EmptyRow : ListItem {
    override val adapterId: Int get() {
        return EmptyRow::class.java.simpleName.hashCode()
    }

    override val itemType: ItemType get() {
        return ItemTypeResolver.resolve(this)
    }
}

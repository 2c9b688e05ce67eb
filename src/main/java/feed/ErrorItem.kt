/*
 * Stateless error list item; every instance has the same adapter id, hashed from the class's
 * simple name.
 */
package feed

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class ErrorItem : ListItem {
    override val adapterId: Int
        get() = ErrorItem::class.java.simpleName.hashCode()
    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}

/*
 * List item with no data: every instance is equal and hashes the class's simple name, so all
 * spacers share one adapterId.
 */
package curated

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class CuratedSpacerItem : ListItem {
  override fun equals(other: Any?): Boolean {
    return other is CuratedSpacerItem
  }

  override fun hashCode(): Int {
    return CuratedSpacerItem::class.java.simpleName.hashCode()
  }

  override val adapterId: Int
    get() = hashCode()

  override val itemType: ItemType
    get() = ItemTypeResolver.resolve(this)
}

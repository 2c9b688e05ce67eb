/*
 * Singleton list item whose adapter id never changes, because it hashes only the fixed simple
 * class name "BlankCard".
 */
package app.feed.card2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

object BlankCard : ListItem {
  override val adapterId: Int get() = BlankCard::class.java.simpleName.hashCode()
  override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

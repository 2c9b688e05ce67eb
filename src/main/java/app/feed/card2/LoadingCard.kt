/*
 * List item whose adapter id hashes its fully qualified class name, so all instances share it.
 */
package app.feed.card2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class LoadingCard : ListItem {
  override val adapterId: Int get() = LoadingCard::class.java.name.hashCode()
  override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

/*
 * List item that treats all its instances as one, so lists can match them by equality.
 */
package app.feed.card2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class EmptyStateCard : ListItem {
  /**
   * hashCode depends only on the class name, so every instance reports the same adapter id,
   * consistent with equals.
   */
  override val adapterId: Int get() = hashCode()

  // Every instance is equal to every other one
  override fun equals(other: Any?) = other is EmptyStateCard

  override fun hashCode(): Int = EmptyStateCard::class.java.simpleName.hashCode()

  override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

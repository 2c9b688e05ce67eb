/*
 * Error list item with two flags; each flag combination is a distinct value hashed into its
 * adapter id.
 */
package app.feed.card2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class ErrorCard(val isInitError: Boolean,
                     val isNoConnectionError: Boolean) : ListItem {
  override val adapterId: Int get() = hashCode()

  override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

/*
 * Placeholder list item whose adapter id is its index, so index 2 gives id 2.
 */
package app.feed.card2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class FollowedInterestPlaceholder(val index: Int) : ListItem {
  override val adapterId: Int get() = index
  override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

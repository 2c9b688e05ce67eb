/*
 * Wraps a post contribution and an owner-profile flag as a list item.
 */
package app.discussions.item

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.cydanix.discussions.data.PostContribution

data class PostContributionItem(
  val postContribution: PostContribution,
  val isOwnerProfile: Boolean
) : ListItem {
  override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
  /**
   * The id is the data-class hash, so items with equal fields share an id.
   */
  override val adapterId: Int get() = hashCode()
}

/*
 * Wraps a thread as a list item typed by the shared resolver.
 */
package app.discussions.item

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.cydanix.discussions.data.Thread

data class ThreadContributionItem(
  val thread: Thread
) : ListItem {
  /**
   * Equal threads give equal ids, because the id is the data-class hash.
   */
  override val adapterId: Int get() = hashCode()
  override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}

package app.feed.card2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

/**
 * Equal flag pairs give equal hashes, so at most four distinct adapter ids exist.
 */
data class ErrorCard(val isInitError: Boolean,
                     val isNoConnectionError: Boolean) : ListItem {
  override fun getAdapterId(): Int = hashCode()

  override fun getItemType(): ItemType = ItemTypeResolver.resolve(this)
}

/*
 * List item with value equality over title, label, type and imageUrl. adapterId reuses hashCode,
 * so equal items share an id, and changing any field changes it.
 */
package curated

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class CuratedWikiItem(val title: String, val label: String, private val type: String, val imageUrl: String?) : ListItem {
  val isTag: Boolean
    get() = TAG == type

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CuratedWikiItem) return false

    if (title != other.title) return false
    if (label != other.label) return false
    if (type != other.type) return false
    return imageUrl == other.imageUrl
  }

  override fun hashCode(): Int {
    // Multiplies by 31 before each field; a null imageUrl adds 0.
    return ((title.hashCode() * 31 + label.hashCode()) * 31 + type.hashCode()) * 31 + (imageUrl?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "CuratedWikiItem(title=$title, label=$label, type=$type, imageUrl=$imageUrl)"
  }

  override val adapterId: Int
    get() = hashCode()

  override val itemType: ItemType
    get() = ItemTypeResolver.resolve(this)

  companion object {
    const val TAG = "tag"
  }
}

/*
 * A list item for the language interrupt whose identity is only its index; the item type comes
 * from ItemTypeResolver.
 */
package app.language.interrupt

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class LanguageItem(private val index: Int) : ListItem {
    /**
     * adapterId is hashCode, which is the index, so an item at index 3 has id 3 and equals any
     * other LanguageItem at index 3.
     */
    override val adapterId: Int get() = hashCode()

    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageItem) return false
        return index == other.index
    }

    override fun hashCode(): Int {
        return index
    }

    override fun toString(): String {
        return "LanguageItem(index=$index)"
    }
}

/*
 * A language row for a list adapter, compared by name and selection state, with its adapter id and
 * item type both derived from those two values.
 */
package language

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class LanguageItem(val name: String, val isSelected: Boolean): ListItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageItem) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    /**
     * Equals the hash, so the same language gets a different id when its selection flips.
     */
    override val adapterId: Int get() = hashCode()

    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "LanguageItem(name=$name, isSelected=$isSelected)"
    }
}

/*
 * Wraps a category with a mutable selection flag as a serializable list item, with equality, hash
 * and adapter id all depending on both fields.
 */
package app.category2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.cydanix.discussions.data.Category
import java.io.Serializable

class CategoryItem(
        val category: Category,
        var selected: Boolean) : Serializable, ListItem {

    /**
     * The id is the hash, so toggling selected gives the same category a different adapter id.
     */
    override val adapterId: Int get() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItem) return false

        if (category != other.category) return false
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        // For a category hashing to h, this yields 31h + 1 when selected and 31h when not.
        result = 31 * result + if (selected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CategoryItem(category=$category, isSelected=$selected)"
    }

    /**
     * The resolver is asked again on every access.
     */
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

}

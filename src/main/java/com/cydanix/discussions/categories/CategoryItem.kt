/*
 * Pairs a Category with a selection flag as a serializable adapter item.
 */
package com.cydanix.discussions.categories

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.Category
import java.io.Serializable

data class CategoryItem(val category: Category, var isSelected: Boolean) : Serializable, AdapterItem {
    /**
     * The data-class hashCode includes isSelected, so the id changes with selection.
     */
    override fun getAdapterId(): Int = this.hashCode()
    fun withSelection(isSelected: Boolean) = CategoryItem(category, isSelected)
}

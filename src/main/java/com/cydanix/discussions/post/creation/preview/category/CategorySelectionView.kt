/*
 * Contract the presenter uses to show categories and return the chosen one.
 */
package com.cydanix.discussions.post.creation.preview.category

import com.cydanix.discussions.data.Category

interface CategorySelectionView {

    fun finishWithSelection(category: Category)

    fun displayCategories(categories: List<Category>)

}

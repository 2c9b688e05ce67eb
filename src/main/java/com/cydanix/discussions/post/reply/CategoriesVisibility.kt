/*
 * Holds whether the category picker shows and which category is preselected.
 */
package com.cydanix.discussions.post.reply

import com.cydanix.discussions.data.Category

data class CategoriesVisibility(
    val categoriesVisible: Boolean,
    val selectedCategory: Category? = null
)

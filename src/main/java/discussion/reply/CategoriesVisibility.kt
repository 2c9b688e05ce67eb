/*
 * Whether categories are shown, and which category is chosen, if any.
 */
package discussion.reply

import com.cydanix.discussions.data.Category

data class CategoriesVisibility(
    val categoriesVisible: Boolean,
    val selectedCategory: Category? = null
)

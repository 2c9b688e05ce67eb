/*
 * Maps a category list to whether categories show and which one is chosen; the provider applies it
 * to each emitted list.
 */
package discussion.reply

import app.category2.CategoryItem

internal class CategoriesVisibilityMapper(private val siteId: String) : (List<CategoryItem>) -> CategoriesVisibility {
    override fun invoke(categories: List<CategoryItem>): CategoriesVisibility {
        return when(categories.size) {
            0 -> CategoriesVisibility(categoriesVisible = false)
            // A single category stays hidden but is still chosen, so no user choice is needed.
            1 -> {
                CategoriesVisibility(
                    categoriesVisible = false,
                    selectedCategory = categories[0].category
                )
            }
            else -> {
                // Exactly one selected item wins. With none or several selected, the category
                // whose id equals siteId is used, else the last one. For example, with [a, b, c],
                // none selected and no id matching siteId, c is chosen.
                val selectedCategories = categories.filter { it.selected }
                if (selectedCategories.size != 1) {
                    val siteCategory = categories.find { it.category.id == siteId }
                    CategoriesVisibility(
                        categoriesVisible = true,
                        selectedCategory = siteCategory?.category ?: categories.last().category
                    )
                } else {
                    CategoriesVisibility(
                        categoriesVisible = true,
                        selectedCategory = selectedCategories[0].category
                    )
                }
            }
        }
    }
}

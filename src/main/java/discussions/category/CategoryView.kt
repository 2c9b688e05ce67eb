package discussions.category

import com.cydanix.discussions.data.Category

/**
 * Abstraction for the view given specific knowledge of its contents and interconnection between data and view.
 */
interface CategoryView {
    /**
     * Displays categories to choose.
     * @param categories
     */
    fun showCategories(categories: List<Category>)

    /**
     * Dismisses view and return selected category.
     * @param category selected category.
     */
    fun returnSelectedCategory(category: Category)
}

/*
 * A mutable holder filled from the dialog's arguments before the presenter is created.
 */
package discussions.category

import com.cydanix.discussions.data.Category

class CategoryState {
    lateinit var categories: List<Category>

    lateinit var selectedCategoryId: String
}

/*
 * Maps a category list response to Category objects by id and name. It yields an empty list when
 * the response or any nested level is null.
 */
package app.discussions2

import com.cydanix.discussions.api.response.CategoryListResponse
import com.cydanix.discussions.data.Category

object CategoryMapper {

    fun toCategories(categoryList: CategoryListResponse?): List<Category> =
        categoryList?.categoryList?.categoryDTOs
            ?.map { Category(it.id, it.name) }
            ?: emptyList()
}

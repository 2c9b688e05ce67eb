/*
 * Turns a possibly null category list response into id and name categories, giving an empty list
 * when the response or any nested level is null.
 */
package com.cydanix.discussions.data.mapper

import com.cydanix.discussions.api.response.CategoryListResponse
import com.cydanix.discussions.data.Category

object CategoryListMapper {

    fun toCategoryList(response: CategoryListResponse?): List<Category> {
        return response?.categoryList?.categoryDTOs
            ?.map { Category(it.id, it.name) }
            ?: emptyList()
    }
}

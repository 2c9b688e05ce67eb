/*
 * Holds the category list found under the doc:forum key; that list may be absent.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cydanix.discussions.api.dto.CategoryDTO

@JsonClass(generateAdapter = true)
data class CategoryList(
    @Json(name = "doc:forum")
    val categoryDTOs: List<CategoryDTO>?
)

/*
 * Top-level category response that wraps the _embedded object, which may be null.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryListResponse(
    @Json(name = "_embedded")
    val categoryList: CategoryList?
)

/*
 * Moshi reads this category's id and name from JSON; it is Serializable too.
 */
package com.cydanix.discussions.api.dto

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
) : Serializable

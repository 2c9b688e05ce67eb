/*
 * Holds four required strings, action, category, label and value, each stored under the JSON key
 * of the same name.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbsWikiaEventDetails(
    @Json(name = "action")
    val action: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "value")
    val value: String
)

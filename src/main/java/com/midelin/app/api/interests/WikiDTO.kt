/*
 * Describes one wiki as a Moshi-mapped data class, with seven required fields and two namespace
 * lists that may be absent or null.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through the generated WikiDTOJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class WikiDTO(
    @Json(name = "id")
    val id: String,

    @Json(name = "url")
    val url: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "language")
    val language: String,

    @Json(name = "hasDiscussions")
    val hasDiscussions: Boolean,

    @Json(name = "stats")
    val stats: Stats,

    @Json(name = "articleNamespaces")
    val articleNamespaces: List<Int>?,

    @Json(name = "categoryNamespaces")
    val categoryNamespaces: List<Int>?,

    @Json(name = "hasQuizzes")
    val hasQuizzes: Boolean
)

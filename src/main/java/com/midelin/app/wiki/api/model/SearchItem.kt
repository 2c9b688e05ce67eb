/*
 * Moshi model of one search hit with a numeric id, a title and a namespace number.
 */
package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json

data class SearchItem(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "namespace") val namespace: Int
)

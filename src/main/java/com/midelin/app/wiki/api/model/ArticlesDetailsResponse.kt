/*
 * Moshi model mapping each string key to a DetailsItem of article details.
 */
package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json

data class ArticlesDetailsResponse(
    @Json(name = "items") val items: Map<String, DetailsItem>
)

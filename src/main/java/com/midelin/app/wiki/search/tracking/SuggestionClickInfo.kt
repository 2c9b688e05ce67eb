/*
 * Records a clicked search suggestion by title, list position and suggestion type. pageRef returns
 * that same searchType to satisfy ListItemInfo.
 */
package com.midelin.app.wiki.search.tracking

import com.squareup.moshi.Json
import app.items.ListItemInfo
import app.items.SuggestionType

data class SuggestionClickInfo(
    @Json(name = "title") override val title: String,
    @Json(name = "position") override val position: Int,
    @Json(name = "searchType") val searchType: SuggestionType,
) : ListItemInfo {
    override val pageRef: SuggestionType
        get() = searchType
}

/*
 * Records a clicked history entry by title, path, list position and suggestion type. To satisfy
 * ListItemInfo, pageRef simply returns searchType.
 */
package com.midelin.app.wiki.search.tracking

import com.squareup.moshi.Json
import app.items.ListItemInfo
import app.items.SuggestionType

data class HistoryClickInfo(
    @Json(name = "title") override val title: String,
    @Json(name = "path") val path: String,
    @Json(name = "position") override val position: Int,
    @Json(name = "searchType") val searchType: SuggestionType
) : ListItemInfo {
    override val pageRef: SuggestionType
        get() = searchType
}

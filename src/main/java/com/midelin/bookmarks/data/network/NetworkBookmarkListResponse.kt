/*
 * Wraps a list of NetworkBookmark items with a nextPivot string that may be absent or null.
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkBookmarkListResponse(

  @Json(name = "bookmarks")
  val bookmarks: List<NetworkBookmark>,

  @Json(name = "nextPivot")
  val nextPivot: String?

)

/*
 * A request body that wraps a list of new bookmarks under "bookmarks".
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkBulkBookmarks(
  @Json(name = "bookmarks")
  val bookmarks: List<NetworkCreateBookmark>
)

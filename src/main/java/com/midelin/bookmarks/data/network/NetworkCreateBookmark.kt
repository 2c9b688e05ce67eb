package com.midelin.bookmarks.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Data class for sending a new bookmark's data to the API.
 */
@JsonClass(generateAdapter = true)
data class NetworkCreateBookmark(
  @Json(name = "contentId")
  val contentId: String,

  @Json(name = "contentSiteId")
  val contentSiteId: String,

  @Json(name = "contentType")
  val contentType: String,

  @Json(name = "description")
  val description: String,

  @Json(name = "imageUrl")
  val imageUrl: String?,

  @Json(name = "title")
  val title: String,

  @Json(name = "url")
  val url: String,

  // Defaults to null when the field is absent.
  @Json(name = "dateAdded")
  val dateAdded: Date? = null,
)

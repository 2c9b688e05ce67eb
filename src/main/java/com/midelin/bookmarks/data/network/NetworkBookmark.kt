/*
 * Describes a bookmark record in JSON; every field is required and non-null except imageUrl, and
 * dateAdded is held as a java.util.Date.
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi pairs this class with NetworkBookmarkJsonAdapter through this annotation.
 */
@JsonClass(generateAdapter = true)
data class NetworkBookmark(

  @Json(name = "contentId")
  val contentId: String,

  @Json(name = "contentSiteId")
  val contentSiteId: String,

  @Json(name = "contentType")
  val contentType: String,

  @Json(name = "dateAdded")
  val dateAdded: Date,

  @Json(name = "description")
  val description: String,

  @Json(name = "id")
  val id: String,

  @Json(name = "imageUrl")
  val imageUrl: String?,

  @Json(name = "title")
  val title: String,

  @Json(name = "url")
  val url: String

)

/*
 * Describes one interest as parsed from JSON and as a list row. Every field is required except
 * lastInteractionDate, which may be null. The row's adapter id is the hash of the id string, so
 * equal ids give equal row ids, and the item type comes from ItemTypeResolver.
 */
package com.midelin.app.interests.data

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.midelin.app.interests.network.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Interest(
  @Json(name = "id") val id: String,
  @Json(name = "name") val name: String,
  @HexColor
  @Json(name = "color") val color: Int,
  @Json(name = "image") val image: Image,
  @Json(name = "topics") val topics: List<Topic>,
  @Json(name = "wikis") val wikis: List<Wiki>,
  @Json(name = "isFollowed") val isFollowed: Boolean,
  @Json(name = "lastInteractionDate") val lastInteractionDate: Date?,
  @Json(name = "rank") val rank: Int,
  @Json(name = "featured") val featured: Featured,
  @Json(name = "verticalSlug") val verticalSlug: String
) : ListItem {

  override val adapterId: Int
    get() = id.hashCode()

  override val itemType: ItemType
    get() = ItemTypeResolver.resolve(this)
}

/*
 * Converts a Deeplink.FandomArticle to and from a JSON object with the keys feedItemDTO,
 * articleSlug and fallbackUrl. Reading accepts the keys in any order, skips keys it does not know
 * and requires all three. Writing emits them in that fixed order. The nested feedItemDTO value is
 * handed to the Moshi adapter for FeedItemDTO.
 */
package com.midelin.app.deeplink.model

import com.midelin.app.api.feed.FeedItemDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Deeplink_FandomArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Deeplink.FandomArticle>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches in
   * fromJson must keep the same order as this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "feedItemDTO",
      "articleSlug",
      "fallbackUrl")

  private val feedItemDTOAdapter: JsonAdapter<FeedItemDTO> = moshi.adapter(FeedItemDTO::class.java,
      emptySet(), "feedItemDTO")

  /**
   * Shared by both string fields, articleSlug and fallbackUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "articleSlug")

  override fun toString(): String = "GeneratedJsonAdapter(${"Deeplink.FandomArticle"})"

  override fun fromJson(reader: JsonReader): Deeplink.FandomArticle {
    var feedItemDTO: FeedItemDTO? = null
    var articleSlug: String? = null
    var fallbackUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch just reassigns its local.
      when (reader.selectName(options)) {
        0 -> feedItemDTO = feedItemDTOAdapter.fromJson(reader) ?: throw unexpectedNull("feedItemDTO",
            "feedItemDTO", reader)

        1 -> articleSlug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("articleSlug",
            "articleSlug", reader)

        2 -> fallbackUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fallbackUrl",
            "fallbackUrl", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null local here means the key never appeared, because an explicit JSON null already threw
    // inside the loop; e.g. an object with feedItemDTO and articleSlug but no fallbackUrl fails on
    // fallbackUrl.
    return Deeplink.FandomArticle(feedItemDTO ?: throw missingProperty("feedItemDTO", "feedItemDTO",
            reader), articleSlug ?: throw missingProperty("articleSlug", "articleSlug", reader),
        fallbackUrl ?: throw missingProperty("fallbackUrl", "fallbackUrl", reader))
  }

  override fun toJson(writer: JsonWriter, FandomArticle: Deeplink.FandomArticle?) {
    if (FandomArticle == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedItemDTO")
    feedItemDTOAdapter.toJson(writer, FandomArticle.feedItemDTO)
    writer.name("articleSlug")
    stringAdapter.toJson(writer, FandomArticle.articleSlug)
    writer.name("fallbackUrl")
    stringAdapter.toJson(writer, FandomArticle.fallbackUrl)
    writer.endObject()
  }
}

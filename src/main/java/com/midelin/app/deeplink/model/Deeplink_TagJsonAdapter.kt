/*
 * Converts Deeplink.Tag to and from JSON with five required string keys and one optional
 * interestThemeResponse object. fromJson scans the object in any order, collecting each key into a
 * nullable local and skipping unknown keys. After endObject it builds the Tag and throws if any of
 * the five strings is absent. toJson writes all six keys in the declared order and hands the theme
 * to the InterestThemeResponse adapter.
 */
package com.midelin.app.deeplink.model

import com.midelin.app.api.interests.InterestThemeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Deeplink_TagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Deeplink.Tag>() {
  /**
   * Positions 0 to 5 here match the when branches in fromJson, so inserting a name shifts every
   * later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "siteId",
      "baseUrl",
      "interestName",
      "articleId",
      "articleTitle",
      "interestThemeResponse")

  /**
   * One adapter serves all five string fields even though it was requested under the siteId name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "siteId")

  private val interestThemeResponseAdapter: JsonAdapter<InterestThemeResponse> =
      moshi.adapter(InterestThemeResponse::class.java, emptySet(),
      "interestThemeResponse")

  override fun toString(): String = "GeneratedJsonAdapter(${"Deeplink.Tag"})"

  override fun fromJson(reader: JsonReader): Deeplink.Tag {
    var siteId: String? = null
    var baseUrl: String? = null
    var interestName: String? = null
    var articleId: String? = null
    var articleTitle: String? = null
    var interestThemeResponse: InterestThemeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For the five string keys an explicit JSON null fails at once with unexpectedNull, unlike
        // interestThemeResponse.
        0 -> siteId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("siteId", "siteId",
            reader)

        1 -> baseUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("baseUrl", "baseUrl",
            reader)

        2 -> interestName = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("interestName", "interestName", reader)

        3 -> articleId = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("articleId", "articleId", reader)

        4 -> articleTitle = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("articleTitle", "articleTitle", reader)

        // No null check here: an explicit null or a missing key both leave interestThemeResponse
        // null, and the Tag is built with it.
        5 -> interestThemeResponse = interestThemeResponseAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked left to right; e.g. an object with only siteId, baseUrl, interestName
    // and articleId throws missingProperty for articleTitle.
    return Deeplink.Tag(
        siteId = siteId ?: throw missingProperty("siteId", "siteId", reader),
        baseUrl = baseUrl ?: throw missingProperty("baseUrl", "baseUrl", reader),
        interestName = interestName ?: throw missingProperty("interestName", "interestName", reader),
        articleId = articleId ?: throw missingProperty("articleId", "articleId", reader),
        articleTitle = articleTitle ?: throw missingProperty("articleTitle", "articleTitle", reader),
        interestThemeResponse = interestThemeResponse)
  }

  override fun toJson(writer: JsonWriter, tag: Deeplink.Tag?) {
    if (tag == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    stringAdapter.toJson(writer, tag.siteId)
    writer.name("baseUrl")
    stringAdapter.toJson(writer, tag.baseUrl)
    writer.name("interestName")
    stringAdapter.toJson(writer, tag.interestName)
    writer.name("articleId")
    stringAdapter.toJson(writer, tag.articleId)
    writer.name("articleTitle")
    stringAdapter.toJson(writer, tag.articleTitle)
    // The name is written even when interestThemeResponse is null, so the object always holds six
    // keys.
    writer.name("interestThemeResponse")
    interestThemeResponseAdapter.toJson(writer, tag.interestThemeResponse)
    writer.endObject()
  }
}

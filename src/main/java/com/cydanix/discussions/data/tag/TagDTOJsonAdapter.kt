/*
 * Converts TagDTO to and from a JSON object with Moshi. fromJson reads the object's names in a
 * single pass, matches each name to an index in the options table and keeps the values in local
 * variables. It builds the TagDTO only after the object is closed. toJson writes all five names in
 * a fixed order. Both string adapters are fetched once from the Moshi instance when the adapter is
 * constructed and are shared by every read and write.
 */
package com.cydanix.discussions.data.tag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class TagDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagDTO>() {
  /**
   * The position of each name here is the index that selectName returns, so the order must match
   * the when branches in fromJson: 0 siteId, 1 articleId, 2 articleTitle, 3 relativeUrl, 4 image.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("siteId", "articleId",
      "articleTitle", "relativeUrl", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "siteId")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  public override fun fromJson(reader: JsonReader): TagDTO {
    var siteId: String? = null
    var articleId: String? = null
    var articleTitle: String? = null
    var relativeUrl: String? = null
    var image: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, while the field is being read. A
        // key that is absent fails later, in the constructor call after the loop.
        0 -> siteId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("siteId", "siteId",
            reader)
        1 -> articleId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("articleId",
            "articleId", reader)
        2 -> articleTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("articleTitle",
            "articleTitle", reader)
        3 -> relativeUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("relativeUrl",
            "relativeUrl", reader)
        // A null value and a missing key both leave image as null. If a key repeats, the later
        // value overwrites the earlier one.
        4 -> image = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The four required fields are checked only here, after endObject, so one missing key is
    // reported only once the whole object has been consumed.
    return TagDTO(
        siteId = siteId ?: throw missingProperty("siteId", "siteId", reader),
        articleId = articleId ?: throw missingProperty("articleId", "articleId", reader),
        articleTitle = articleTitle ?: throw missingProperty("articleTitle", "articleTitle", reader),
        relativeUrl = relativeUrl ?: throw missingProperty("relativeUrl", "relativeUrl", reader),
        image = image
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TagDTO?) {
    // Null can't be written directly, so callers must wrap the adapter with nullSafe() to write
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    stringAdapter.toJson(writer, value_.siteId)
    writer.name("articleId")
    stringAdapter.toJson(writer, value_.articleId)
    writer.name("articleTitle")
    stringAdapter.toJson(writer, value_.articleTitle)
    writer.name("relativeUrl")
    stringAdapter.toJson(writer, value_.relativeUrl)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "TagDTO" is 6 and ")" is 1, which gives 28.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("TagDTO").append(')') }
}

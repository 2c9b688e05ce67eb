/*
 * Converts InterestDetailsResponse to and from a JSON object with Moshi. The constructor looks up
 * one child adapter per field type from the given Moshi instance. fromJson matches each key
 * against a fixed name table, hands the value to the matching child adapter, and builds the object
 * only after the whole JSON object has been consumed. toJson writes the fields back in a fixed
 * order through the same child adapters. A required field that is JSON null fails as soon as it is
 * read, while an absent one fails only at the end; theme alone may be null or missing.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class InterestDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterestDetailsResponse>() {
  /**
   * Key order fixes the indices selectName returns, which the when branches in fromJson rely on
   * (id is 0, theme is 7), so reordering one means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color", "image",
      "topics", "wikis", "rank", "theme")

  /**
   * A single String adapter serves id, name and color.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val imageAdapter: JsonAdapter<InterestImage> = moshi.adapter(InterestImage::class.java,
      emptySet(), "image")

  /**
   * Asking for the parameterized List<Topic> type makes Moshi supply a list adapter that applies
   * the Topic adapter to each element.
   */
  private val topicsAdapter: JsonAdapter<List<Topic>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Topic::class.java), emptySet(), "topics")

  private val wikisAdapter: JsonAdapter<List<WikiDTO>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, WikiDTO::class.java), emptySet(), "wikis")

  private val rankAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

  private val nullableInterestThemeResponseAdapter: JsonAdapter<InterestThemeResponse?> =
      moshi.adapter(InterestThemeResponse::class.java, emptySet(), "theme")

  override fun toString(): String = "GeneratedJsonAdapter(${"InterestDetailsResponse"})"

  override fun fromJson(reader: JsonReader): InterestDetailsResponse {
    reader.beginObject()
    // Each field starts null so the end of the method can tell an absent key from one that was
    // read; a repeated key overwrites the earlier value.
    var id: String? = null
    var name: String? = null
    var color: String? = null
    var image: InterestImage? = null
    var topics: List<Topic>? = null
    var wikis: List<WikiDTO>? = null
    var rank: Int? = null
    var theme: InterestThemeResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here, before the rest of the object is
        // read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color",
            reader)
        3 -> image = imageAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image", reader)
        4 -> topics = topicsAdapter.fromJson(reader) ?: throw unexpectedNull("topics", "topics",
            reader)
        5 -> wikis = wikisAdapter.fromJson(reader) ?: throw unexpectedNull("wikis", "wikis", reader)
        6 -> rank = rankAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank", reader)
        // There is no null check here: an explicit null and an absent key both leave theme null.
        7 -> theme = nullableInterestThemeResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unknown name, so both the name and its value are
          // skipped to leave the reader at the next key; for example "extra": [1, 2] is skipped
          // whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, in field order, so a body lacking both name and
    // rank reports name.
    return InterestDetailsResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        color = color ?: throw missingProperty("color", "color", reader),
        image = image ?: throw missingProperty("image", "image", reader),
        topics = topics ?: throw missingProperty("topics", "topics", reader),
        wikis = wikis ?: throw missingProperty("wikis", "wikis", reader),
        rank = rank ?: throw missingProperty("rank", "rank", reader),
        theme = theme
    )
  }

  override fun toJson(writer: JsonWriter, value_: InterestDetailsResponse?) {
    // A null top-level value is refused rather than written, unlike the nullable theme inside the
    // object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("topics")
    topicsAdapter.toJson(writer, value_.topics)
    writer.name("wikis")
    wikisAdapter.toJson(writer, value_.wikis)
    writer.name("rank")
    rankAdapter.toJson(writer, value_.rank)
    writer.name("theme")
    nullableInterestThemeResponseAdapter.toJson(writer, value_.theme)
    writer.endObject()
  }
}

/*
 * Converts feed items between JSON and FeedItemDTO with Moshi. Each property is handed to a
 * per-type adapter, and all of these adapters are fetched once from the Moshi instance when this
 * adapter is built. Reading matches each key against a fixed name table, stores the value in a
 * local, and builds the DTO only after the whole object is consumed, so required fields can be
 * checked at the end. Writing emits all seventeen keys in the table's order. It uses the JSON
 * names rather than the Kotlin ones, such as headline for rawHeadline and topics for tags.
 */
package com.midelin.app.api.feed

import com.midelin.app.api.FeedImageDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cydanix.commons.model.Attribution
import java.util.Date

public class FeedItemDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedItemDTO>() {
  /**
   * selectName returns the position of a matched key in this list, so the order here must match
   * the numbered branches in fromJson. Adding a key means appending it here and adding a branch
   * with its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "kind",
      "headline", "supportingText", "topics", "sourceAttribution", "sourceUrl", "attribution",
      "themeId", "createdAt", "publishAt", "image", "fandomUrl", "content", "video",
      "additionalContentFields")

  /**
   * One non-null String adapter serves id, headline, sourceUrl, themeId and fandomUrl. The last
   * argument only labels the lookup in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val tagListAdapter: JsonAdapter<List<TagDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagDTO::class.java), emptySet(),
      "tags")

  private val attributionAdapter: JsonAdapter<Attribution?> = moshi.adapter(Attribution::class.java,
      emptySet(), "attribution")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered, or
   * construction throws.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val imageAdapter: JsonAdapter<FeedImageDTO?> = moshi.adapter(FeedImageDTO::class.java,
      emptySet(), "image")

  /**
   * Each element of content is itself a FeedItemDTO, so nested items are read and written by
   * whatever adapter the Moshi instance supplies for this same type.
   */
  private val contentListAdapter: JsonAdapter<List<FeedItemDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItemDTO::class.java),
      emptySet(), "content")

  private val videoAdapter: JsonAdapter<VideoDTO?> = moshi.adapter(VideoDTO::class.java, emptySet(),
      "video")

  private val additionalContentFieldsAdapter: JsonAdapter<AdditionalContentFields?> =
      moshi.adapter(AdditionalContentFields::class.java, emptySet(), "additionalContentFields")

  /**
   * For a required field, a key present with JSON null fails at once via unexpectedNull, while a
   * key that never appears fails after the loop via missingProperty. A repeated key keeps its last
   * value. Example: {"id":"a","headline":null} throws unexpectedNull naming rawHeadline and
   * headline; an object that lacks sourceUrl throws missingProperty only after endObject.
   */
  public override fun fromJson(reader: JsonReader): FeedItemDTO {
    var id: String? = null
    var type: String? = null
    var kind: String? = null
    var rawHeadline: String? = null
    var rawSupportingText: String? = null
    var tags: List<TagDTO>? = null
    var sourceAttribution: String? = null
    var sourceUrl: String? = null
    var attribution: Attribution? = null
    var themeId: String? = null
    var createdAt: Date? = null
    var publishAt: Date? = null
    var image: FeedImageDTO? = null
    var fandomUrl: String? = null
    var content: List<FeedItemDTO>? = null
    var video: VideoDTO? = null
    var additionalContentFields: AdditionalContentFields? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> kind = nullableStringAdapter.fromJson(reader)
        3 -> rawHeadline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawHeadline",
            "headline", reader)
        4 -> rawSupportingText = nullableStringAdapter.fromJson(reader)
        5 -> tags = tagListAdapter.fromJson(reader)
        6 -> sourceAttribution = nullableStringAdapter.fromJson(reader)
        7 -> sourceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceUrl",
            "sourceUrl", reader)
        8 -> attribution = attributionAdapter.fromJson(reader)
        9 -> themeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeId", "themeId",
            reader)
        10 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        11 -> publishAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishAt",
            "publishAt", reader)
        12 -> image = imageAdapter.fromJson(reader)
        13 -> fandomUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fandomUrl",
            "fandomUrl", reader)
        14 -> content = contentListAdapter.fromJson(reader)
        15 -> video = videoAdapter.fromJson(reader)
        16 -> additionalContentFields = additionalContentFieldsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested arrays and objects included, so unknown keys
          // are ignored rather than failing the read.
          reader.skipValue()
        }
      }
    }
    // Building only after endObject means every key has been seen, so a null local below means
    // that key was absent.
    reader.endObject()
    return FeedItemDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type,
        kind = kind,
        rawHeadline = rawHeadline ?: throw Util.missingProperty("rawHeadline", "headline", reader),
        rawSupportingText = rawSupportingText,
        tags = tags,
        sourceAttribution = sourceAttribution,
        sourceUrl = sourceUrl ?: throw Util.missingProperty("sourceUrl", "sourceUrl", reader),
        attribution = attribution,
        themeId = themeId ?: throw Util.missingProperty("themeId", "themeId", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        publishAt = publishAt ?: throw Util.missingProperty("publishAt", "publishAt", reader),
        image = image,
        fandomUrl = fandomUrl ?: throw Util.missingProperty("fandomUrl", "fandomUrl", reader),
        content = content,
        video = video,
        additionalContentFields = additionalContentFields
    )
  }

  /**
   * Every key is written even when its value is null; whether null values actually appear depends
   * on the writer's serializeNulls setting. A null item throws, so callers writing nullable items
   * need nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: FeedItemDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("kind")
    nullableStringAdapter.toJson(writer, value_.kind)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.rawHeadline)
    writer.name("supportingText")
    nullableStringAdapter.toJson(writer, value_.rawSupportingText)
    writer.name("topics")
    tagListAdapter.toJson(writer, value_.tags)
    writer.name("sourceAttribution")
    nullableStringAdapter.toJson(writer, value_.sourceAttribution)
    writer.name("sourceUrl")
    stringAdapter.toJson(writer, value_.sourceUrl)
    writer.name("attribution")
    attributionAdapter.toJson(writer, value_.attribution)
    writer.name("themeId")
    stringAdapter.toJson(writer, value_.themeId)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("publishAt")
    dateAdapter.toJson(writer, value_.publishAt)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("fandomUrl")
    stringAdapter.toJson(writer, value_.fandomUrl)
    writer.name("content")
    contentListAdapter.toJson(writer, value_.content)
    writer.name("video")
    videoAdapter.toJson(writer, value_.video)
    writer.name("additionalContentFields")
    additionalContentFieldsAdapter.toJson(writer, value_.additionalContentFields)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of "GeneratedJsonAdapter(FeedItemDTO)": 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeedItemDTO").append(')')
  }
}

/*
 * Converts TagDTO to and from JSON with Moshi. The reader matches four keys by index, keeps the
 * last value of each and skips unknown keys, then builds the tag once the object ends. id and name
 * are required, while topicId and topicSlug are optional. Writing emits all four keys in table
 * order.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TagDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "topicId",
      "topicSlug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "topicId")

  /**
   * A JSON null for id or name throws unexpectedNull inside the loop, and an absent one throws
   * missingProperty at construction. Example: {"id":"1"} reads fine until the end, then fails on
   * name.
   */
  public override fun fromJson(reader: JsonReader): TagDTO {
    var id: String? = null
    var name: String? = null
    var topicId: String? = null
    var topicSlug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> topicId = nullableStringAdapter.fromJson(reader)
        3 -> topicSlug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TagDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        topicId = topicId,
        topicSlug = topicSlug
    )
  }

  /**
   * A null tag throws here; wrap the adapter with nullSafe() to write one.
   */
  public override fun toJson(writer: JsonWriter, value_: TagDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("topicId")
    nullableStringAdapter.toJson(writer, value_.topicId)
    writer.name("topicSlug")
    nullableStringAdapter.toJson(writer, value_.topicSlug)
    writer.endObject()
  }

  /**
   * 28 is the length of "GeneratedJsonAdapter(TagDTO)": 21 + 6 + 1.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("TagDTO").append(')')
  }
}

/*
 * Converts VideoDTO to and from JSON with Moshi, using one nullable String adapter for all three
 * keys: provider, id and url. Reading never requires a key, so absent or null values stay null and
 * unknown keys are skipped. Writing emits all three keys in table order.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VideoDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoDTO>() {
  /**
   * Indices 0 to 2 here are the branch numbers in fromJson, so reordering this list means
   * reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "id", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  public override fun fromJson(reader: JsonReader): VideoDTO {
    var provider: String? = null
    var id: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> provider = stringAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoDTO(
        provider = provider,
        id = id,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VideoDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * 30 is the length of "GeneratedJsonAdapter(VideoDTO)": 21 + 8 + 1.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VideoDTO").append(')')
  }
}

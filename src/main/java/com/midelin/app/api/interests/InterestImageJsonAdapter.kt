/*
 * Reads and writes InterestImage as a JSON object with Moshi. fromJson collects url, width and
 * height by key in any order, skips unknown keys, and builds the object once the JSON object ends.
 * toJson writes the three keys back in a fixed order.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class InterestImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterestImage>() {
  /**
   * selectName returns 0, 1 or 2 for url, width and height, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * One Int adapter serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  override fun toString(): String = "GeneratedJsonAdapter(${"InterestImage"})"

  override fun fromJson(reader: JsonReader): InterestImage {
    reader.beginObject()
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        1 -> width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
        2 -> height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name is not consumed by selectName, so the name and its value are both
          // skipped; for example "alt": "x" leaves no trace.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen fails here, checked in the order url, width, height, so a body
    // with only url reports width.
    return InterestImage(
        url = url ?: throw missingProperty("url", "url", reader),
        width = width ?: throw missingProperty("width", "width", reader),
        height = height ?: throw missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InterestImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}

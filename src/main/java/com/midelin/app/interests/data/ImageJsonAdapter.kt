/*
 * Converts Image to and from a JSON object with url, width and height fields, all required and
 * none nullable. fromJson matches names by their index in the options table, overwrites on a
 * repeated name, and skips unknown ones. An explicit null throws unexpectedNull right away, and a
 * field never seen throws missingProperty once the object is closed. One int adapter serves both
 * width and height. toJson rejects a null value and writes the fields as url, width, height.
 */
package com.midelin.app.interests.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Image>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("url", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "url"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(), "width"
  )

  override fun fromJson(reader: JsonReader): Image {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
          ?: throw unexpectedNull("url", "url", reader)
        1 -> width = intAdapter.fromJson(reader)
          ?: throw unexpectedNull("width", "width", reader)
        2 -> height = intAdapter.fromJson(reader)
          ?: throw unexpectedNull("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so with both width and height absent the error names width.
    return Image(
        url = url ?: throw missingProperty("url", "url", reader),
        width = width ?: throw missingProperty("width", "width", reader),
        height = height ?: throw missingProperty("height", "height", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: Image?
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Image)"
}

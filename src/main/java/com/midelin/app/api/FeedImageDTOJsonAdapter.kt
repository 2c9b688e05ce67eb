/*
 * Converts between one JSON object and a FeedImageDTO by matching key names. fromJson reads keys
 * in any order, stores each recognised value in a nullable local, and only after the object closes
 * checks that all three were seen. toJson writes the three keys in a fixed order. Both directions
 * share one string adapter and one int adapter, which serves both height and width.
 */
package com.midelin.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedImageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedImageDTO>() {
  /**
   * Positions in this list are the indices selectName returns, so 0 is url, 1 is height and 2 is
   * width; reordering it requires matching changes to the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "height", "width")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

  /**
   * Resolves the adapter for primitive int, and both height and width are read and written through
   * it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "height")

  override fun fromJson(reader: JsonReader): FeedImageDTO {
    var url: String? = null
    var height: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a null result throws here at once. A repeated key simply overwrites
        // the earlier value, so the last one wins.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unmatched name and its whole value, including any nested object or array, are
          // consumed so the next loop pass starts at a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws here rather than building a
    // partial object.
    return FeedImageDTO(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedImageDTO?) {
    if (value == null) {
      // Writing a null top-level value is refused; callers needing JSON null must wrap this
      // adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the exact result length: 21 characters for the prefix, 12 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeedImageDTO").append(')') }
}

/*
 * Reads and writes a Topic as a JSON object with one required string slug through Moshi; unknown
 * keys are skipped, and a null or missing slug throws.
 */
package com.midelin.app.interests.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TopicJsonAdapter(moshi: Moshi) : JsonAdapter<Topic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  /**
   * If slug appears twice the last value is kept; {"slug":null} throws from unexpectedNull inside
   * the loop, while {} throws from missingProperty after endObject.
   */
  override fun fromJson(reader: JsonReader): Topic {
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Topic(
        slug = slug ?: throw missingProperty("slug", "slug", reader)
    )
  }

  /**
   * Throws for a null Topic; use nullSafe() on this adapter to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value: Topic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.endObject()
  }

  override fun toString(): String {
    // 27 is the exact length of GeneratedJsonAdapter(Topic).
    val sb = StringBuilder(27)
    sb.append("GeneratedJsonAdapter(").append("Topic").append(')')
    return sb.toString()
  }
}

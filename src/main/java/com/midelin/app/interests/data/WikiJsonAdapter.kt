/*
 * Reads and writes a Wiki as a JSON object holding one required string id, using a String adapter
 * from the given Moshi; other keys in the input are skipped.
 */
package com.midelin.app.interests.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WikiJsonAdapter(moshi: Moshi) : JsonAdapter<Wiki>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Repeated id keys keep the last value; {"id":null} fails inside the loop through
   * unexpectedNull, and an object without id fails after endObject through missingProperty.
   */
  override fun fromJson(reader: JsonReader): Wiki {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays or objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Wiki(
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  /**
   * Null input throws NullPointerException; nullSafe() wraps this adapter for nullable writes.
   */
  override fun toJson(writer: JsonWriter, value: Wiki?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String {
    // 26 equals the length of GeneratedJsonAdapter(Wiki).
    val sb = StringBuilder(26)
    sb.append("GeneratedJsonAdapter(").append("Wiki").append(')')
    return sb.toString()
  }
}

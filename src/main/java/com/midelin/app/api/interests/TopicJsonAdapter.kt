/*
 * Converts Topic to and from a JSON object holding two strings, name and slug, both read through
 * one shared string adapter. Unknown keys are skipped. A null value throws as soon as it is read.
 * A key still absent when the object ends throws a missing-property error, with name checked
 * before slug. toJson writes the two keys in that fixed order.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Topic>() {
  private val options = JsonReader.Options.of("name", "slug")

  private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "name")

  /**
   * 27 is the exact length of the output: 21 prefix characters, 5 for Topic and one closing
   * parenthesis.
   */
  override fun toString() = buildString(27) {
    append("GeneratedJsonAdapter(").append("Topic").append(')')
  }

  override fun fromJson(reader: JsonReader): Topic {
    reader.beginObject()
    var _name: String? = null
    var _slug: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> _slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Topic(_name ?: throw Util.missingProperty("name", "name", reader), _slug ?:
        throw Util.missingProperty("slug", "slug", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Topic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}

/*
 * Reads and writes Links objects with Moshi, matching only the "next" key. A missing or null next
 * becomes null, and any other key is skipped.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  /**
   * next has no null check, so both {} and {"next":null} give Links(next = null).
   */
  public override fun fromJson(reader: JsonReader): Links {
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> next = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Links(
        next = next
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Links?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    stringAdapter.toJson(writer, value_.next)
    writer.endObject()
  }

  /**
   * 27 is the length of "GeneratedJsonAdapter(Links)": 21 + 5 + 1.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Links").append(')')
  }
}

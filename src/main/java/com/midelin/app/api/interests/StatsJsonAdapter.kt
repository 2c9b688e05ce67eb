/*
 * Reads and writes Stats as a JSON object whose edits and pages values go through one Long adapter
 * from Moshi. fromJson scans the keys and skips any it does not know. After the object closes, it
 * requires both numbers and names the first one that is absent. toJson writes edits, then pages.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Stats>() {
  private val options = JsonReader.Options.of("edits", "pages")

  private val longAdapter = moshi.adapter<Long>(Long::class.java, setOf(), "edits")

  /**
   * 27 is 21 prefix characters, plus 5 for Stats, plus one parenthesis.
   */
  override fun toString() = buildString(27) {
    append("GeneratedJsonAdapter(").append("Stats").append(')')
  }

  override fun fromJson(reader: JsonReader): Stats {
    reader.beginObject()
    var _edits: Long? = null
    var _pages: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null that reaches this point throws at once, rather than being treated as a missing
        // value.
        0 -> _edits = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("edits", "edits",
            reader)
        1 -> _pages = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Stats(_edits ?: throw Util.missingProperty("edits", "edits", reader),
        _pages ?: throw Util.missingProperty("pages", "pages", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Stats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("edits")
    longAdapter.toJson(writer, value_.edits)
    writer.name("pages")
    longAdapter.toJson(writer, value_.pages)
    writer.endObject()
  }
}

/*
 * Converts between JSON objects and Vertical values, with position as an Int, slug as a String and
 * names as a string-to-string map, each through its own adapter from the given Moshi. fromJson
 * collects the three fields in any order and skips unknown keys. It builds Vertical only after the
 * object closes, and all three fields are required. toJson writes them back in the order position,
 * slug, names.
 */
package com.midelin.app.interests.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VerticalJsonAdapter(moshi: Moshi) : JsonAdapter<Vertical>() {
  /**
   * Order must match fromJson's branches: 0 position, 1 slug, 2 names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "slug", "names")

  private val positionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "position")

  private val slugAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  /**
   * Types.newParameterizedType describes Map<String, String> so Moshi supplies a map adapter; the
   * entry order of the map it returns is the order localizedName scans.
   */
  private val namesAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "names")

  /**
   * A JSON null for any field throws at once from unexpectedNull. An absent field throws from
   * missingProperty after endObject, checked in the order position, slug, names, so {} reports
   * position. Repeated keys keep their last value.
   */
  override fun fromJson(reader: JsonReader): Vertical {
    var position: Int? = null
    var slug: String? = null
    var names: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> position = positionAdapter.fromJson(reader) ?: throw unexpectedNull("position",
            "position", reader)
        1 -> slug = slugAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
        2 -> names = namesAdapter.fromJson(reader) ?: throw unexpectedNull("names", "names", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Vertical(
        position = position ?: throw missingProperty("position", "position", reader),
        slug = slug ?: throw missingProperty("slug", "slug", reader),
        names = names ?: throw missingProperty("names", "names", reader)
    )
  }

  /**
   * Throws for a null Vertical; wrap with nullSafe() to allow writing null.
   */
  override fun toJson(writer: JsonWriter, value: Vertical?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("slug")
    slugAdapter.toJson(writer, value.slug)
    writer.name("names")
    namesAdapter.toJson(writer, value.names)
    writer.endObject()
  }

  override fun toString(): String {
    // 30 is the exact length of GeneratedJsonAdapter(Vertical).
    val sb = StringBuilder(30)
    sb.append("GeneratedJsonAdapter(").append("Vertical").append(')')
    return sb.toString()
  }
}

/*
 * Converts CuratedItem to and from JSON. fromJson collects the four keys in any order, failing
 * immediately on a null title or type and after the object closes if either is missing, while
 * label and imageUrl accept both null and absence. toJson writes the keys in declaration order.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CuratedItemJsonAdapter(moshi: Moshi) : JsonAdapter<CuratedItem>() {
  /**
   * Positions 0 to 3 here must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "label", "type", "imageUrl")

  /**
   * Used for title and type, the two keys that may not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Used for label and imageUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  override fun fromJson(reader: JsonReader): CuratedItem {
    var title: String? = null
    var label: String? = null
    var type: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // Unrecognized keys and their values are consumed so reading continues at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"title":"A","type":"B"}, label and imageUrl stay null and the item is still
    // built.
    return CuratedItem(title = title ?: throw missingProperty("title", "title", reader), label = label,
        type = type ?: throw missingProperty("type", "type", reader), imageUrl = imageUrl)
  }

  override fun toJson(writer: JsonWriter, value_: CuratedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CuratedItem").append(')')
    }
}

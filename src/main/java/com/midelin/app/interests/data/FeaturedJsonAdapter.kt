/*
 * Converts Featured to and from a JSON object with required isFeatured and position fields.
 * fromJson matches each name against the options table by index, keeps the last value for a
 * repeated name, and skips unknown names with their values. An explicit null for either field
 * throws at once, while a field absent from the object throws only after endObject, when the
 * Featured is built. toJson rejects a null value and always writes isFeatured before position.
 */
package com.midelin.app.interests.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeaturedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Featured>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isFeatured", "position")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java,
    emptySet(), "isFeatured"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(), "position"
  )

  override fun fromJson(reader: JsonReader): Featured {
    var isFeatured: Boolean? = null
    var position: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Branch indices follow the order of the names given to Options.of, so reordering those
        // names means renumbering these branches.
        0 -> isFeatured = booleanAdapter.fromJson(reader)
          ?: throw unexpectedNull("isFeatured", "isFeatured", reader)
        1 -> position = intAdapter.fromJson(reader) ?: throw unexpectedNull(
            "position", "position",
            reader
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Featured(
        isFeatured = isFeatured ?: throw missingProperty(
            "isFeatured", "isFeatured", reader
        ),
        position = position ?: throw missingProperty("position", "position", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: Featured?
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isFeatured")
    booleanAdapter.toJson(writer, value.isFeatured)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Featured)"
}

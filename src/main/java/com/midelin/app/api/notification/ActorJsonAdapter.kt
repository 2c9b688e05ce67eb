/*
 * Converts Actor to and from JSON. fromJson gathers the three known keys into locals, skips any
 * others, and builds an Actor once the object ends. It fails if id or name was absent or null.
 * toJson writes all three keys in order.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatarUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Same String type as stringAdapter but typed nullable, so avatarUrl can be read or written as
   * JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarUrl")

  override fun fromJson(reader: JsonReader): Actor {
    var id: String? = null
    var name: String? = null
    var avatarUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        // There is no null check here: a JSON null and a missing key both leave avatarUrl null.
        2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so a missing id or name is reported after
    // the whole object is consumed.
    return Actor(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        avatarUrl = avatarUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.endObject()
  }

  /**
   * 27 is the exact length: 21 for the prefix, 5 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Actor").append(')')
  }
}

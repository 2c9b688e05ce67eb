/*
 * Converts NetworkFollowedInterest to and from a JSON object with one required string field, id.
 * fromJson walks the object's names through the options table, keeps the last id seen, and skips
 * any other name together with its value. It builds the result only after the object is closed, so
 * a missing id fails at the end while an explicit null id fails at once. toJson rejects a null
 * value and writes the id back under the same name.
 */
package com.midelin.app.interest.refresh.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NetworkFollowedInterestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkFollowedInterest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "id"
  )

  override fun fromJson(reader: JsonReader): NetworkFollowedInterest {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
          ?: throw unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkFollowedInterest(
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: NetworkFollowedInterest?
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NetworkFollowedInterest)"
}

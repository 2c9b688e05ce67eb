/*
 * Converts UserGeneralAttributes to and from a one-key JSON object with Moshi. fromJson reads
 * avatarUrl through a non-null String adapter, skips any other key, and fails if the key is absent
 * or null. toJson writes the object back with that single key.
 */
package com.midelin.authorization.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UserGeneralAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<UserGeneralAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("avatarUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatarUrl")

  override fun fromJson(reader: JsonReader): UserGeneralAttributes {
    var avatarUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is avatarUrl, the only entry in options, and -1 marks any unrecognized key.
      when (reader.selectName(options)) {
        0 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatarUrl",
            "avatarUrl", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without avatarUrl, as with an empty {} object, throws missingProperty.
    return UserGeneralAttributes(
        avatarUrl = avatarUrl ?: throw missingProperty("avatarUrl", "avatarUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserGeneralAttributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatarUrl")
    stringAdapter.toJson(writer, value.avatarUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserGeneralAttributes)"
}

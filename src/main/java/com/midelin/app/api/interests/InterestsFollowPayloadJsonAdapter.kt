/*
 * Reads and writes InterestsFollowPayload as a JSON object with keys add and remove. Each key
 * holds a list of strings, handled by one adapter obtained from Moshi for List<String>. fromJson
 * loops over the keys, skips unknown ones, and builds the payload after the object closes. Both
 * lists must be present and non-null, though an empty list is accepted. toJson always writes add
 * before remove.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestsFollowPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterestsFollowPayload>() {
  /**
   * Index 0 is add and index 1 is remove, and the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(), "add")

  /**
   * 44 is the exact length of the result: 21 characters for the prefix, 22 for the type name and
   * one for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("InterestsFollowPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): InterestsFollowPayload {
    reader.beginObject()
    var _addItems: List<String>? = null
    var _removeItems: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _addItems = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("add",
            "add", reader)
        1 -> _removeItems = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remove",
            "remove", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InterestsFollowPayload(_addItems ?: throw Util.missingProperty("add", "add", reader),
        _removeItems ?: throw Util.missingProperty("remove", "remove", reader))
  }

  override fun toJson(writer: JsonWriter, value_: InterestsFollowPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("add")
    listOfStringAdapter.toJson(writer, value_.add)
    writer.name("remove")
    listOfStringAdapter.toJson(writer, value_.remove)
    writer.endObject()
  }
}

/*
 * Maps a JSON object with interests and verticals arrays to InterestsResponse and back. Each array
 * goes through its own list adapter, requested from Moshi at construction. How a single Interest
 * or Vertical item parses therefore depends on the adapters registered there. fromJson gathers
 * both lists, skips unknown keys, and constructs the response only after endObject. A null or
 * missing array raises a data exception that names the property.
 */
package com.midelin.app.api.interests

import com.midelin.app.interests.data.Interest
import com.midelin.app.interests.data.Vertical
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterestsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("interests", "verticals")
  /**
   * The type is built with Types.newParameterizedType so that Moshi sees the element type in
   * List<Interest>, which the erased List class alone would not carry.
   */
  private val interestListAdapter: JsonAdapter<List<Interest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Interest::class.java),
      setOf(), "interests")
  private val verticalListAdapter: JsonAdapter<List<Vertical>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Vertical::class.java),
      setOf(), "verticals")

  /**
   * The capacity of 39 matches the result: 21 prefix characters, 17 for the type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("InterestsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): InterestsResponse {
    reader.beginObject()
    var _interests: List<Interest>? = null
    var _verticals: List<Vertical>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _interests = interestListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interests",
            "interests", reader)
        1 -> _verticals = verticalListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verticals",
            "verticals", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InterestsResponse(_interests ?: throw Util.missingProperty("interests", "interests",
        reader), _verticals ?: throw Util.missingProperty("verticals", "verticals", reader))
  }

  override fun toJson(writer: JsonWriter, value_: InterestsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interests")
    interestListAdapter.toJson(writer, value_.interests)
    writer.name("verticals")
    verticalListAdapter.toJson(writer, value_.verticals)
    writer.endObject()
  }
}

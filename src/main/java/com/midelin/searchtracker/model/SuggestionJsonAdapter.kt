/*
 * Converts Suggestion to and from a JSON object with the keys value and type, reading and writing
 * both through one String adapter. fromJson records in a bit mask whether type was seen, then
 * calls the plain constructor if it was, or else a defaults constructor found by reflection and
 * cached in constructorRef; value is required on both paths.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Suggestion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * Looked up on the first read that lacks type and reused afterwards; volatile so a reference
   * stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<Suggestion>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Suggestion").append(')') }

  override fun fromJson(reader: JsonReader): Suggestion? {
    // Bit value 2 stays set while type is absent: {"value":"a"} leaves -1, and adding "type":"b"
    // gives -1 and ~2 = -3.
    var mask = -1
    var value__: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value__ = stringAdapter.fromJson(reader)
          if (value__ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask = mask and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 means type was read, so the cast cannot fail, because the loop only assigns it non-null
    // values.
    if (mask == -3) {
      if (value__ == null) {
        throw Util.missingProperty("value__", "value", reader)
      }
      return Suggestion(value__, type as String)
    } else {
      // Without type, the Kotlin defaults constructor gets the mask, and the set bit 2 makes it
      // use type's declared default.
      val localConstructor: Constructor<Suggestion> = constructorRef
        ?: Suggestion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
      if (value__ == null) {
        throw Util.missingProperty("value__", "value", reader)
      }
      return localConstructor.newInstance(value__, type, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Suggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}

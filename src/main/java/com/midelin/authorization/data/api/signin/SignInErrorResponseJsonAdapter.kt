/*
 * Converts SignInErrorResponse to and from a JSON object with the keys error and
 * error_description. Both properties are nullable, so reading never fails on a missing or null
 * key; the property just stays null. Unknown keys are skipped, and writing always emits both keys.
 */
package com.midelin.authorization.data.api.signin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignInErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInErrorResponse>() {
  /**
   * The capacity of 41 is the exact length of the result: 21 + 19 + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("SignInErrorResponse")
      append(')')
  }

  /**
   * Index 0 maps to error and index 1 to error_description in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  public override fun fromJson(reader: JsonReader): SignInErrorResponse {
    var error: String? = null
    var errorDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key keeps its last value, and a JSON null leaves the property null.
        0 -> error = stringAdapter.fromJson(reader)
        1 -> errorDescription = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SignInErrorResponse(
      error = error,
      errorDescription = errorDescription
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: SignInErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }
}

/*
 * Converts GoogleSignUpData to and from a JSON object keyed idToken and registrationData. Reading
 * matches each key against a prebuilt options table. It hands the token to the String adapter and
 * the nested object to the RegistrationData adapter. It builds the data class only once the whole
 * object has been read. Writing emits both keys in a fixed order and delegates to the same two
 * adapters.
 */
package com.midelin.authorization.data.api.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GoogleSignUpDataJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleSignUpData>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is idToken and 1 is
   * registrationData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "registrationData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  private val registrationDataAdapter: JsonAdapter<RegistrationData> =
      moshi.adapter(RegistrationData::class.java, emptySet(), "registrationData")

  override fun fromJson(reader: JsonReader): GoogleSignUpData {
    var idToken: String? = null
    var registrationData: RegistrationData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped. A repeated key overwrites the earlier value, so
      // the last one wins.
      when (reader.selectName(options)) {
        0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "idToken", "idToken", reader)
        1 -> registrationData = registrationDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("registrationData", "registrationData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input throws missingProperty here, whereas an explicit JSON null has
    // already thrown unexpectedNull inside the loop.
    return GoogleSignUpData(
        idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
        registrationData = registrationData ?: throw Util.missingProperty("registrationData",
            "registrationData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoogleSignUpData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("registrationData")
    registrationDataAdapter.toJson(writer, value_.registrationData)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("GoogleSignUpData").append(')')
  }
}

/*
 * Reads and writes RegistrationData as a flat JSON object of seven string fields. fromJson
 * collects values into nullable locals while scanning keys in any order. It constructs the object
 * after endObject, so presence is checked once the object has been fully read. toJson writes the
 * keys in declaration order, so output lists birthdate first and marketingAllowed last.
 */
package com.midelin.authorization.data.api.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegistrationDataJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationData>() {
  /**
   * Position in this list is the number selectName returns, so reordering or inserting a name must
   * be mirrored in the when branches below; for example, langCode is index 5.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("birthdate", "username", "password", "email", "registrationWikiaId",
      "langCode", "marketingAllowed")

  /**
   * One String adapter is shared by all seven fields, since they all have the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "birthdate")

  override fun fromJson(reader: JsonReader): RegistrationData {
    var birthdate: String? = null
    var username: String? = null
    var password: String? = null
    var email: String? = null
    var registrationWikiaId: String? = null
    var langCode: String? = null
    var marketingAllowed: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws unexpectedNull at once. A key seen twice keeps its
      // later value. Unrecognised keys return -1, and both their name and value are skipped.
      when (reader.selectName(options)) {
        0 -> birthdate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthdate",
            "birthdate", reader)
        1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        4 -> registrationWikiaId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("registrationWikiaId", "registrationWikiaId", reader)
        5 -> langCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("langCode",
            "langCode", reader)
        6 -> marketingAllowed = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("marketingAllowed", "marketingAllowed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws missingProperty naming that field, and the checks run in argument
    // order. For example, if both username and email are absent, the error names username.
    return RegistrationData(
        birthdate = birthdate ?: throw Util.missingProperty("birthdate", "birthdate", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        registrationWikiaId = registrationWikiaId ?: throw Util.missingProperty(
            "registrationWikiaId", "registrationWikiaId", reader),
        langCode = langCode ?: throw Util.missingProperty("langCode", "langCode", reader),
        marketingAllowed = marketingAllowed ?: throw Util.missingProperty("marketingAllowed",
            "marketingAllowed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including empty strings, because nothing here skips a value.
    writer.beginObject()
    writer.name("birthdate")
    stringAdapter.toJson(writer, value_.birthdate)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("registrationWikiaId")
    stringAdapter.toJson(writer, value_.registrationWikiaId)
    writer.name("langCode")
    stringAdapter.toJson(writer, value_.langCode)
    writer.name("marketingAllowed")
    stringAdapter.toJson(writer, value_.marketingAllowed)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("RegistrationData").append(')')
  }
}

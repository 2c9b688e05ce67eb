/*
 * Converts SignInResponse to and from a JSON object keyed by access_token, user_id and expires_at.
 * Reading collects the three strings into nullable locals and skips unknown keys. The object is
 * built only after the whole JSON object has been consumed, and reading throws if any key held
 * null or never appeared. Writing always emits all three keys.
 */
package com.midelin.authorization.data.api.signin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignInResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInResponse>() {
  /**
   * The capacity of 36 equals 21 + 14 + 1, the exact length of the text.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("SignInResponse")
      append(')')
  }

  /**
   * The option order sets indices 0 to 2, which the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "user_id", "expires_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  public override fun fromJson(reader: JsonReader): SignInResponse {
    var accessToken: String? = null
    var userId: String? = null
    var expiresAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails at once, naming both the property and its JSON key. A
          // repeated key overwrites the earlier value.
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "access_token", reader)
        }
        1 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
        }
        2 -> {
          expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
              "expires_at", reader)
        }
      }
    }
    reader.endObject()
    // A null local at this point means the key never appeared, so missingProperty is thrown
    // instead. For example, a body with only access_token and user_id fails on expires_at.
    return SignInResponse(
      accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
      userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
      expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: SignInResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("expires_at")
    stringAdapter.toJson(writer, value.expiresAt)
    writer.endObject()
  }
}

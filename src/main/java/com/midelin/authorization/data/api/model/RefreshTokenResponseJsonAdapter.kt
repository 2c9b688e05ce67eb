/*
 * Converts RefreshTokenResponse to and from JSON, mapping the single JSON key expires_at to the
 * expiresAt property and skipping any other key.
 */
package com.midelin.authorization.data.api.model

import com.midelin.app.login.api.model.RefreshTokenResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expires_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "expiresAt")

  override fun fromJson(reader: JsonReader): RefreshTokenResponse {
    var expiresAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of leaving expiresAt unset.
        0 -> expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expires_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If expires_at never appeared, expiresAt is still null and a missing-property error is
    // thrown, so a returned response always has a value.
    return RefreshTokenResponse(
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader)
    )
  }

  /**
   * A null value throws here, so callers that need to write nulls must use a nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value: RefreshTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expires_at")
    stringAdapter.toJson(writer, value.expiresAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')')
    }
}

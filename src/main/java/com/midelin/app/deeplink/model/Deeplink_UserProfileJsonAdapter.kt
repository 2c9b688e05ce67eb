/*
 * Serializes Deeplink.UserProfile as a JSON object holding two required strings, siteId and
 * userId. Parsing accepts any key order and skips unknown keys. It rejects an explicit null at
 * once but reports a missing key only after the whole object is read. Writing emits siteId then
 * userId.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Deeplink_UserProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Deeplink.UserProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "siteId",
      "userId")

  /**
   * Reused for userId too, though created with the siteId name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "siteId")

  override fun toString(): String = "GeneratedJsonAdapter(${"Deeplink.UserProfile"})"

  override fun fromJson(reader: JsonReader): Deeplink.UserProfile {
    var siteId: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // e.g. {"userId":"7","siteId":"3","v":2} sets userId at index 1, siteId at index 0 and skips
      // v, giving UserProfile("3", "7").
      when (reader.selectName(options)) {
        0 -> siteId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("siteId", "siteId",
            reader)

        1 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // siteId is checked first, so an empty object reports siteId as the missing property.
    return Deeplink.UserProfile(siteId ?: throw missingProperty("siteId", "siteId", reader),
        userId ?: throw missingProperty("userId", "userId", reader))
  }

  override fun toJson(writer: JsonWriter, UserProfile: Deeplink.UserProfile?) {
    if (UserProfile == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    stringAdapter.toJson(writer, UserProfile.siteId)
    writer.name("userId")
    stringAdapter.toJson(writer, UserProfile.userId)
    writer.endObject()
  }
}

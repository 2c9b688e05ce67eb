/*
 * Reads and writes Deeplink.FandomTopic as the one-key object {"interestId": "..."}, ignoring
 * other keys on input and requiring interestId to be a present, non-null string.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Deeplink_FandomTopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Deeplink.FandomTopic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("interestId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "interestId")

  override fun toString(): String = "GeneratedJsonAdapter(${"Deeplink.FandomTopic"})"

  override fun fromJson(reader: JsonReader): Deeplink.FandomTopic {
    var interestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "interestId" and -1 for any other key; e.g.
      // {"interestId":"abc","x":1} skips x and yields FandomTopic("abc").
      when (reader.selectName(options)) {
        0 -> interestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("interestId",
            "interestId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null here only when the key was absent, as {"interestId":null} already failed with
    // unexpectedNull.
    return Deeplink.FandomTopic(interestId ?: throw missingProperty("interestId", "interestId",
        reader))
  }

  override fun toJson(writer: JsonWriter, FandomTopic: Deeplink.FandomTopic?) {
    // A direct null is rejected; writing a possibly null topic needs a nullSafe wrapper around
    // this adapter.
    if (FandomTopic == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interestId")
    stringAdapter.toJson(writer, FandomTopic.interestId)
    writer.endObject()
  }
}

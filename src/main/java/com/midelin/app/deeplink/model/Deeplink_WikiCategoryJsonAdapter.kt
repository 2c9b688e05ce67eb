/*
 * Maps Deeplink.WikiCategory to and from JSON shaped as {"wiki": {...}, "name": "..."}. Both keys
 * are required: a JSON null throws during the scan, and an absent key throws after endObject.
 * Unknown keys are skipped along with their values. Writing emits wiki then name.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Deeplink_WikiCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Deeplink.WikiCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "wiki",
    "name",
  )

  /**
   * Nested parsing is delegated, so the rules for the wiki object's inner fields sit with the
   * Deeplink.Wiki adapter.
   */
  private val wikiAdapter: JsonAdapter<Deeplink.Wiki> = moshi.adapter(
    Deeplink.Wiki::class.java,
    emptySet(),
    "wiki",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "name",
  )

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"Deeplink.WikiCategory"})"
  }

  override fun fromJson(reader: JsonReader): Deeplink.WikiCategory {
    var wiki: Deeplink.Wiki? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> wiki = wikiAdapter.fromJson(reader) ?: throw unexpectedNull(
          "wiki",
          "wiki",
          reader,
        )
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
          "name",
          "name",
          reader,
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Deeplink.WikiCategory(
      wiki = wiki ?: throw missingProperty("wiki", "wiki", reader),
      name = name ?: throw missingProperty("name", "name", reader),
    )
  }

  override fun toJson(writer: JsonWriter, WikiCategory: Deeplink.WikiCategory?) {
    // Throws rather than writing JSON null; wrap this adapter with nullSafe to allow null values.
    if (WikiCategory == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wiki")
    wikiAdapter.toJson(writer, WikiCategory.wiki)
    writer.name("name")
    stringAdapter.toJson(writer, WikiCategory.name)
    writer.endObject()
  }
}

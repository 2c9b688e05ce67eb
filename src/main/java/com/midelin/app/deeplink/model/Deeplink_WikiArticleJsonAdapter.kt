/*
 * Maps Deeplink.WikiArticle to and from a JSON object with a nested wiki object and a title
 * string, both required. fromJson reads keys in any order and passes the wiki value to the Moshi
 * adapter for Deeplink.Wiki. It skips unknown keys and throws if either value is null or missing.
 * toJson writes wiki before title.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Deeplink_WikiArticleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Deeplink.WikiArticle>() {
  /**
   * Order matters: "wiki" is index 0 and "title" index 1 in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "wiki",
    "title",
  )

  private val wikiAdapter: JsonAdapter<Deeplink.Wiki> = moshi.adapter(
    Deeplink.Wiki::class.java,
    emptySet(),
    "wiki",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "title",
  )

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"Deeplink.WikiArticle"})"
  }

  override fun fromJson(reader: JsonReader): Deeplink.WikiArticle {
    var wiki: Deeplink.Wiki? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A later duplicate key replaces an earlier one; e.g. two title entries keep the second.
      when (reader.selectName(options)) {
        0 -> wiki = wikiAdapter.fromJson(reader) ?: throw unexpectedNull(
          "wiki",
          "wiki",
          reader,
        )
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
          "title",
          "title",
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
    // A null here means the key was absent, since explicit nulls throw inside the loop; wiki is
    // checked before title.
    return Deeplink.WikiArticle(
      wiki = wiki ?: throw missingProperty("wiki", "wiki", reader),
      title = title ?: throw missingProperty("title", "title", reader),
    )
  }

  override fun toJson(writer: JsonWriter, WikiArticle: Deeplink.WikiArticle?) {
    if (WikiArticle == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wiki")
    wikiAdapter.toJson(writer, WikiArticle.wiki)
    writer.name("title")
    stringAdapter.toJson(writer, WikiArticle.title)
    writer.endObject()
  }
}

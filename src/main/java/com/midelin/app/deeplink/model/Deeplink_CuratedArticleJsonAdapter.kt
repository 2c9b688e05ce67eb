/*
 * Converts Deeplink.CuratedArticle to and from a JSON object with two required string keys,
 * articleSlug and fallbackUrl. fromJson skips unknown keys and rejects an explicit null as soon as
 * it is read. After the object ends, it rejects any key that never appeared, so the constructor
 * only receives two non-null strings. toJson writes both keys in the same order.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Deeplink_CuratedArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Deeplink.CuratedArticle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleSlug", "fallbackUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "articleSlug")

  /**
   * A capacity of 45 covers 21 for the prefix, 23 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Deeplink.CuratedArticle").append(')')
  }

  override fun fromJson(reader: JsonReader): Deeplink.CuratedArticle {
    var articleSlug: String? = null
    var fallbackUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          articleSlug = nullableStringAdapter.fromJson(reader)
          // unexpectedNull reports a key whose value is JSON null, at the reader's current path. A
          // missing key is handled after the loop instead.
          if (articleSlug == null) {
            throw Util.unexpectedNull("articleSlug", "articleSlug", reader)
          }
        }
        1 -> {
          fallbackUrl = nullableStringAdapter.fromJson(reader)
          if (fallbackUrl == null) {
            throw Util.unexpectedNull("fallbackUrl", "fallbackUrl", reader)
          }
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local at null, and the elvis then throws
    // missingProperty. A repeated key keeps its last value.
    return Deeplink.CuratedArticle(
      articleSlug = articleSlug ?: throw Util.missingProperty("articleSlug", "articleSlug",
          reader),
      fallbackUrl = fallbackUrl ?: throw Util.missingProperty("fallbackUrl", "fallbackUrl",
          reader)
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Deeplink.CuratedArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleSlug")
    nullableStringAdapter.toJson(writer, value_.articleSlug)
    writer.name("fallbackUrl")
    nullableStringAdapter.toJson(writer, value_.fallbackUrl)
    writer.endObject()
  }
}

/*
 * Converts between one JSON object and an ArticleInfo by matching key names. fromJson reads keys
 * in any order into nullable locals, skips unknown keys, and after endObject requires the eight
 * non-null fields while letting imageUrl stay null. toJson always emits all nine keys in the
 * declared order. Three adapters are shared across fields: a string adapter for the six required
 * strings, a boolean adapter for the two flags, and a nullable string adapter only for imageUrl.
 */
package com.midelin.app.api.articleinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleInfo>() {
  /**
   * Indices follow this order, so 0 is id and 8 is imageUrl; the when branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "namespace",
      "isArticle", "wikiHasDiscussions", "wikiId", "wikiDomain", "description", "imageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Resolves the primitive boolean adapter, which is shared by isArticle and wikiHasDiscussions.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "isArticle")

  /**
   * This is the only adapter whose null result is accepted without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "imageUrl")

  override fun fromJson(reader: JsonReader): ArticleInfo {
    var id: String? = null
    var title: String? = null
    var namespace: String? = null
    var isArticle: Boolean? = null
    var wikiHasDiscussions: Boolean? = null
    var wikiId: String? = null
    var wikiDomain: String? = null
    var description: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON value that yields null throws immediately. Duplicate keys overwrite, so the last
        // occurrence is kept.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> namespace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("namespace",
            "namespace", reader)
        3 -> isArticle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isArticle",
            "isArticle", reader)
        4 -> wikiHasDiscussions = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wikiHasDiscussions", "wikiHasDiscussions", reader)
        5 -> wikiId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wikiId", "wikiId",
            reader)
        6 -> wikiDomain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wikiDomain",
            "wikiDomain", reader)
        7 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // No elvis check here, so an explicit null and an absent key both end as imageUrl = null.
        8 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the entire value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required local still null means its key never appeared. For example, an object lacking
    // "wikiId" passes the loop but throws at that line. imageUrl passes through unchecked.
    return ArticleInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        namespace = namespace ?: throw Util.missingProperty("namespace", "namespace", reader),
        isArticle = isArticle ?: throw Util.missingProperty("isArticle", "isArticle", reader),
        wikiHasDiscussions = wikiHasDiscussions ?: throw Util.missingProperty("wikiHasDiscussions",
            "wikiHasDiscussions", reader),
        wikiId = wikiId ?: throw Util.missingProperty("wikiId", "wikiId", reader),
        wikiDomain = wikiDomain ?: throw Util.missingProperty("wikiDomain", "wikiDomain", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleInfo?) {
    if (value == null) {
      // A null top-level value is rejected; nullSafe wrapping is needed to emit JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("namespace")
    stringAdapter.toJson(writer, value.namespace)
    writer.name("isArticle")
    booleanAdapter.toJson(writer, value.isArticle)
    writer.name("wikiHasDiscussions")
    booleanAdapter.toJson(writer, value.wikiHasDiscussions)
    writer.name("wikiId")
    stringAdapter.toJson(writer, value.wikiId)
    writer.name("wikiDomain")
    stringAdapter.toJson(writer, value.wikiDomain)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("imageUrl")
    // The imageUrl name is always written. A null value is handed to nullableStringAdapter rather
    // than being omitted here.
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  /**
   * The capacity of 33 equals the output length: 21 prefix characters, 11 for the class name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArticleInfo").append(')') }
}

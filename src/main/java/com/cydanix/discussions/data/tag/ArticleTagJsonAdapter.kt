/*
 * Reads and writes ArticleTag as a JSON object with the keys siteId, articleId, title, image and
 * path. fromJson matches each key against a prebuilt option list and keeps values in local
 * nullable variables. It builds the tag only after the whole object has been read. toJson writes
 * the five keys in a fixed order. String values go through Moshi's String adapter, and image alone
 * uses the nullable one.
 */
package com.cydanix.discussions.data.tag

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter generated for [ArticleTag].
 */
class ArticleTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleTag>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so reordering
   * these names means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("siteId", "articleId", "title",
      "image", "path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "siteId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  override fun fromJson(reader: JsonReader): ArticleTag {
    var siteId: String? = null
    var articleId: String? = null
    var title: String? = null
    var image: String? = null
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options, so unknown keys are skipped
      // instead of failing the parse.
      when (reader.selectName(options)) {
        // A JSON null for a required field throws here at once, while a missing key is detected
        // only after endObject.
        0 -> siteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId",
            "siteId", reader)
        1 -> articleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "articleId", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // image accepts a JSON null and stays null when its key is absent.
        3 -> image = nullableStringAdapter.fromJson(reader)
        4 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read is the one used.
    return ArticleTag(
        siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
        articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        image = image,
        path = path ?: throw Util.missingProperty("path", "path", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    stringAdapter.toJson(writer, value.siteId)
    writer.name("articleId")
    stringAdapter.toJson(writer, value.articleId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ArticleTag").append(')')
    }
}

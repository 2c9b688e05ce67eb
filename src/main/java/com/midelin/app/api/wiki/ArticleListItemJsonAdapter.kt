/*
 * Converts ArticleListItem to and from a JSON object. fromJson reads the keys in any order into
 * nullable locals and builds the item only after the object closes, so a key sent as null and a
 * key that never appears fail at different points. toJson writes all five keys in a fixed order.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ArticleListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleListItem>() {
  /**
   * Each key's position is the index selectName returns, matching the when branches in fromJson: 0
   * is id through 4 is namespace, so reordering here means renumbering there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url", "thumbnail", "namespace")

  /**
   * Shared by the three required string keys id, title and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbnail")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "namespace")

  override fun fromJson(reader: JsonReader): ArticleListItem {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var thumbnail: String? = null
    var namespace: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null on a required key fails at once; for example "id": null throws here rather
        // than at construction.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        3 -> thumbnail = nullableStringAdapter.fromJson(reader)
        4 -> namespace = intAdapter.fromJson(reader) ?: throw unexpectedNull("namespace", "namespace", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty here; thumbnail
    // has no such check and simply stays null.
    return ArticleListItem(
        id = id ?: throw missingProperty("id", "id", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        url = url ?: throw missingProperty("url", "url", reader),
        thumbnail = thumbnail, namespace = namespace ?: throw missingProperty("namespace", "namespace", reader))
  }

  /**
   * Rejects a null value outright; nullable use needs the wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("namespace")
    intAdapter.toJson(writer, value_.namespace)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ArticleListItem").append(')')
    }
}

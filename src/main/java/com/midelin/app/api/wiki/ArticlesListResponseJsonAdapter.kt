/*
 * Reads and writes ArticlesListResponse as a JSON object with items and offset keys. Each
 * ArticleListItem in the list is handled by whatever adapter the Moshi instance supplies for that
 * element type. Unknown keys are skipped when reading.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ArticlesListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlesListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "offset")

  /**
   * Built once from a List<ArticleListItem> parameterized type, so parsing of each element is
   * delegated to that list adapter.
   */
  private val listOfArticleListItemAdapter: JsonAdapter<List<ArticleListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleListItem::class.java), emptySet(), "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "offset")

  override fun fromJson(reader: JsonReader): ArticlesListResponse {
    var items: List<ArticleListItem>? = null
    var offset: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null list throws, while an empty array [] is accepted and yields an empty
        // list.
        0 -> items = listOfArticleListItemAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
        // Offset may be absent or null; both leave it null.
        1 -> offset = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only items is enforced here; input such as {"offset":"x"} fails with missingProperty.
    return ArticlesListResponse(items = items ?: throw missingProperty("items", "items", reader), offset = offset)
  }

  override fun toJson(writer: JsonWriter, value_: ArticlesListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfArticleListItemAdapter.toJson(writer, value_.items)
    writer.name("offset")
    nullableStringAdapter.toJson(writer, value_.offset)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ArticlesListResponse").append(')')
    }
}

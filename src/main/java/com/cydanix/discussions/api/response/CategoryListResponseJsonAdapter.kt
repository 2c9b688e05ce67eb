/*
 * Converts CategoryListResponse to and from a JSON object keyed by _embedded, handing the nested
 * object to the CategoryList adapter that Moshi supplies. Reading skips every other key and
 * tolerates a missing or null _embedded by leaving categoryList null. Writing emits only the
 * _embedded key.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ``` kotlin
 * // GENERATED CODE
 * ```
 */
public class CategoryListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_embedded")

  private val categoryListAdapter: JsonAdapter<CategoryList?> = moshi.adapter(CategoryList::class.java,
      emptySet(), "categoryList")

  override fun fromJson(reader: JsonReader): CategoryListResponse {
    var categoryList: CategoryList? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested object is parsed in full here, including that adapter's own skipping of
        // unknown keys.
        0 -> categoryList = categoryListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryListResponse(
        categoryList = categoryList
    )
  }

  override fun toJson(writer: JsonWriter, value: CategoryListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_embedded")
    categoryListAdapter.toJson(writer, value.categoryList)
    writer.endObject()
  }

  /**
   * Capacity 42 is the 21-character prefix, 20 characters for CategoryListResponse and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CategoryListResponse").append(')')
  }
}

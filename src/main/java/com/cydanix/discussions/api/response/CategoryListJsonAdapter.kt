/*
 * Reads and writes a CategoryList as a JSON object whose only recognised key is doc:forum, which
 * holds a list of CategoryDTO parsed by a Moshi list delegate. Any other key is skipped. An absent
 * or null doc:forum leaves the list null rather than failing, so an empty object yields
 * CategoryList(null).
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.cydanix.discussions.api.dto.CategoryDTO

/**
 * ``` kotlin
 * // GENERATED CODE
 * ```
 */
public class CategoryListJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("doc:forum")

  private val categoryDTOsAdapter: JsonAdapter<List<CategoryDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDTO::class.java),
      emptySet(), "categoryDTOs")

  override fun fromJson(reader: JsonReader): CategoryList {
    var categoryDTOs: List<CategoryDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryDTOs = categoryDTOsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryList(
        categoryDTOs = categoryDTOs
    )
  }

  override fun toJson(writer: JsonWriter, value: CategoryList?) {
    // Null input is rejected rather than written out as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("doc:forum")
    categoryDTOsAdapter.toJson(writer, value.categoryDTOs)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the label exactly: 21 prefix characters, 12 for CategoryList and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CategoryList").append(')')
  }
}

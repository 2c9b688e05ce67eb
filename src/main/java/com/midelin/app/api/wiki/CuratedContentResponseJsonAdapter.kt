/*
 * Converts CuratedContentResponse to and from a single-key JSON object whose items array holds
 * CuratedListItem values. Conversion of each element is delegated to the adapter the Moshi
 * instance returns for that list type.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CuratedContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CuratedContentResponse>() {
  /**
   * Only one key is recognized, so selectName returns 0 for items and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfCuratedListItemAdapter: JsonAdapter<List<CuratedListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CuratedListItem::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): CuratedContentResponse {
    var items: List<CuratedListItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An items value of null throws immediately; any other key is skipped below.
        0 -> items = listOfCuratedListItemAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no items key was seen, for example in {}, construction fails with missingProperty.
    return CuratedContentResponse(items = items ?: throw missingProperty("items", "items", reader))
  }

  /**
   * Writes only the items key, delegating the list contents to the element adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CuratedContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfCuratedListItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CuratedContentResponse").append(')')
    }
}

/*
 * Converts a Deeplink.DiscussionPostList to and from a JSON object with Moshi. fromJson reads
 * names in any order, skips unknown ones, and requires non-null siteId, baseUrl, interestName and
 * interestId. categories and sortType are left null when they are absent or null. No parameter is
 * treated as defaulted, so there is no bit mask or reflection and the public constructor is always
 * the one called. toJson writes all six fields back in a fixed order.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Deeplink_DiscussionPostListJsonAdapter(moshi: Moshi) :
    JsonAdapter<Deeplink.DiscussionPostList>() {
  /**
   * The position in this list is the index selectName returns, matching the when branches 0 to 5
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "siteId",
    "baseUrl",
    "interestName",
    "interestId",
    "categories",
    "sortType",
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "siteId")

  /**
   * Adapter for the parameterized type List<String>; its result may be null, which categories
   * accepts.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sortType")

  /**
   * Capacity 49 equals the result's length: 21 for the prefix, 27 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Deeplink.DiscussionPostList").append(')') }

  public override fun fromJson(reader: JsonReader): Deeplink.DiscussionPostList {
    var siteId: String? = null
    var baseUrl: String? = null
    var interestName: String? = null
    var interestId: String? = null
    var categories: List<String>? = null
    var sortType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for names not in options; a repeated key overwrites its earlier value.
      when (reader.selectName(options)) {
        // A JSON null for a required string fails here through unexpectedNull instead of being
        // stored.
        0 -> siteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId", "siteId",
            reader)
        1 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl",
            reader)
        2 -> interestName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interestName", "interestName", reader)
        3 -> interestId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interestId", "interestId", reader)
        // There is no null check, so an absent key and a JSON null both leave categories null.
        4 -> categories = listOfStringAdapter.fromJson(reader)
        5 -> sortType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field that is still null here was missing from the JSON, so missingProperty
    // raises an error naming it.
    return Deeplink.DiscussionPostList(
        siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
        baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
        interestName = interestName ?: throw Util.missingProperty("interestName", "interestName", reader),
        interestId = interestId ?: throw Util.missingProperty("interestId", "interestId", reader),
        categories = categories,
        sortType = sortType,
        )
  }

  /**
   * A null value throws instead of being written as JSON null; the six fields always go out in
   * this order.
   */
  public override fun toJson(writer: JsonWriter, value: Deeplink.DiscussionPostList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    stringAdapter.toJson(writer, value.siteId)
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value.baseUrl)
    writer.name("interestName")
    stringAdapter.toJson(writer, value.interestName)
    writer.name("interestId")
    stringAdapter.toJson(writer, value.interestId)
    writer.name("categories")
    // A null categories list goes through this nullable-typed adapter rather than failing.
    listOfStringAdapter.toJson(writer, value.categories)
    writer.name("sortType")
    nullableStringAdapter.toJson(writer, value.sortType)
    writer.endObject()
  }
}

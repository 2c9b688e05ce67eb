/*
 * Converts WikiDTO to and from JSON by walking the reader and writer directly. Adapters obtained
 * from Moshi at construction are shared by fields of the same type. Reading stores each known key
 * in a local nullable variable and skips unknown keys. Only after the object closes does it check
 * that every required field was seen, and then it calls the constructor. Writing emits all nine
 * keys in a fixed order.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class WikiDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WikiDTO>() {
  /**
   * Names are listed in the order the when branches in fromJson expect: selectName returns a
   * name's position here, so reordering this list changes which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url",
      "description", "language", "hasDiscussions", "stats", "articleNamespaces", "categoryNamespaces",
      "hasQuizzes")

  /**
   * One adapter serves all four String properties; fromJson rejects any null it yields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasDiscussions")

  private val statsAdapter: JsonAdapter<Stats> = moshi.adapter(Stats::class.java, emptySet(),
      "stats")

  /**
   * Shared by both namespace lists; the element type is the boxed Int because a generic List needs
   * the object type.
   */
  private val listOfIntegerAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "articleNamespaces")

  override fun fromJson(reader: JsonReader): WikiDTO {
    var id: String? = null
    var url: String? = null
    var description: String? = null
    var language: String? = null
    var hasDiscussions: Boolean? = null
    var stats: Stats? = null
    var articleNamespaces: List<Int>? = null
    var categoryNamespaces: List<Int>? = null
    var hasQuizzes: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of a matched name in options, or -1 for any other key; if a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "description", reader)
        3 -> language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language",
            "language", reader)
        4 -> hasDiscussions = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasDiscussions",
            "hasDiscussions", reader)
        5 -> stats = statsAdapter.fromJson(reader) ?: throw unexpectedNull("stats", "stats", reader)
        // Namespace lists are optional, so an explicit JSON null is stored as is and raises no
        // error.
        6 -> articleNamespaces = listOfIntegerAdapter.fromJson(reader)
        7 -> categoryNamespaces = listOfIntegerAdapter.fromJson(reader)
        8 -> hasQuizzes = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasQuizzes",
            "hasQuizzes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here, while an absent namespace list simply stays
    // null.
    return WikiDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        url = url ?: throw missingProperty("url", "url", reader),
        description = description ?: throw missingProperty("description", "description", reader),
        language = language ?: throw missingProperty("language", "language", reader),
        hasDiscussions = hasDiscussions ?: throw missingProperty("hasDiscussions", "hasDiscussions", reader),
        stats = stats ?: throw missingProperty("stats", "stats", reader),
        articleNamespaces = articleNamespaces,
        categoryNamespaces = categoryNamespaces,
        hasQuizzes = hasQuizzes ?: throw missingProperty("hasQuizzes", "hasQuizzes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WikiDTO?) {
    if (value_ == null) {
      // Nulls are refused here, so callers must use nullSafe() to allow them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("hasDiscussions")
    booleanAdapter.toJson(writer, value_.hasDiscussions)
    writer.name("stats")
    statsAdapter.toJson(writer, value_.stats)
    writer.name("articleNamespaces")
    listOfIntegerAdapter.toJson(writer, value_.articleNamespaces)
    writer.name("categoryNamespaces")
    listOfIntegerAdapter.toJson(writer, value_.categoryNamespaces)
    writer.name("hasQuizzes")
    booleanAdapter.toJson(writer, value_.hasQuizzes)
    writer.endObject()
  }

  /**
   * The capacity 29 is the result's exact length: 21 for the prefix, 7 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("WikiDTO").append(')')
  }
}

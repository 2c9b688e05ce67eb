/*
 * Converts between JSON objects and Interest values with Moshi. The constructor gets one child
 * adapter per field type from the given Moshi instance. fromJson reads keys in any order into
 * nullable locals, matching them by index against a fixed options table. It builds Interest only
 * after the object is closed, and throws for any required field that was absent. toJson writes all
 * eleven keys in one fixed order, and color goes both ways through an adapter qualified by
 * HexColor, so the Moshi instance must be able to supply one for Int.
 */
package com.midelin.app.interests.data

import com.midelin.app.interests.network.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class InterestJsonAdapter(moshi: Moshi) : JsonAdapter<Interest>() {
  /**
   * Each name's position here is the index selectName returns, and fromJson's when branches 0 to
   * 10 rely on that order; inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color", "image", "topics",
      "wikis", "isFollowed", "lastInteractionDate", "rank", "featured", "verticalSlug")

  /**
   * Shared by id, name and verticalSlug; the last argument only labels the field in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Requested with a HexColorAnnotation qualifier so Moshi picks the adapter registered for
   * HexColor Int values rather than the plain int one, which is why rank needs its own rankAdapter
   * although both are Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(
      HexColorAnnotation()), "color")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  private val topicsAdapter: JsonAdapter<List<Topic>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Topic::class.java), emptySet(), "topics")

  private val wikisAdapter: JsonAdapter<List<Wiki>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Wiki::class.java), emptySet(), "wikis")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFollowed")

  /**
   * Typed as nullable because lastInteractionDate is the only optional field.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastInteractionDate")

  private val rankAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

  private val featuredAdapter: JsonAdapter<Featured> = moshi.adapter(Featured::class.java,
      emptySet(), "featured")

  /**
   * A key that repeats overwrites the earlier value, so the last occurrence wins. An explicit JSON
   * null for any field but lastInteractionDate throws from unexpectedNull at once, while an absent
   * key fails only after endObject through missingProperty; {"id":null} fails inside the loop, {}
   * fails when building the result, reporting id first.
   */
  override fun fromJson(reader: JsonReader): Interest {
    var id: String? = null
    var name: String? = null
    var color: Int? = null
    var image: Image? = null
    var topics: List<Topic>? = null
    var wikis: List<Wiki>? = null
    var isFollowed: Boolean? = null
    var lastInteractionDate: Date? = null
    var rank: Int? = null
    var featured: Featured? = null
    var verticalSlug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> color = intAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color", reader)
        3 -> image = imageAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image", reader)
        4 -> topics = topicsAdapter.fromJson(reader) ?: throw unexpectedNull("topics", "topics",
            reader)
        5 -> wikis = wikisAdapter.fromJson(reader) ?: throw unexpectedNull("wikis", "wikis", reader)
        6 -> isFollowed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFollowed",
            "isFollowed", reader)
        // No null check: both a JSON null and an absent key leave lastInteractionDate null.
        7 -> lastInteractionDate = dateAdapter.fromJson(reader)
        8 -> rank = rankAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank", reader)
        9 -> featured = featuredAdapter.fromJson(reader) ?: throw unexpectedNull("featured",
            "featured", reader)
        10 -> verticalSlug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("verticalSlug",
            "verticalSlug", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched key and skipValue the whole value, nested objects and
          // arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the missingProperty checks below run after it, so a missing key
    // is reported only once the whole object has been read.
    reader.endObject()
    return Interest(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        color = color ?: throw missingProperty("color", "color", reader),
        image = image ?: throw missingProperty("image", "image", reader),
        topics = topics ?: throw missingProperty("topics", "topics", reader),
        wikis = wikis ?: throw missingProperty("wikis", "wikis", reader),
        isFollowed = isFollowed ?: throw missingProperty("isFollowed", "isFollowed", reader),
        lastInteractionDate = lastInteractionDate,
        rank = rank ?: throw missingProperty("rank", "rank", reader),
        featured = featured ?: throw missingProperty("featured", "featured", reader),
        verticalSlug = verticalSlug ?: throw missingProperty("verticalSlug", "verticalSlug", reader)
    )
  }

  /**
   * Rejects null with NullPointerException; callers that must write null wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Interest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("color")
    intAdapter.toJson(writer, value.color)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("topics")
    topicsAdapter.toJson(writer, value.topics)
    writer.name("wikis")
    wikisAdapter.toJson(writer, value.wikis)
    writer.name("isFollowed")
    booleanAdapter.toJson(writer, value.isFollowed)
    writer.name("lastInteractionDate")
    // lastInteractionDate may be null here, and how that is written is left to dateAdapter.
    dateAdapter.toJson(writer, value.lastInteractionDate)
    writer.name("rank")
    rankAdapter.toJson(writer, value.rank)
    writer.name("featured")
    featuredAdapter.toJson(writer, value.featured)
    writer.name("verticalSlug")
    stringAdapter.toJson(writer, value.verticalSlug)
    writer.endObject()
  }

  /**
   * Capacity 30 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 8 for
   * "Interest" and 1 for the closing parenthesis.
   */
  override fun toString(): String {
    val sb = StringBuilder(30)
    sb.append("GeneratedJsonAdapter(").append("Interest").append(')')
    return sb.toString()
  }

  /**
   * Implements the HexColor annotation interface so an instance can be passed to moshi.adapter
   * inside the qualifier set.
   */
  class HexColorAnnotation : HexColor {
    override fun annotationType(): Class<out Annotation> = HexColor::class.java

    /**
     * Any HexColor counts as equal and hashCode is 0, matching how an annotation with no members
     * compares, so Moshi can match this qualifier against HexColor annotations on registered
     * adapters.
     */
    override fun equals(other: Any?): Boolean {
      if (other !is HexColor) return false

      return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "@com.midelin.app.interests.network.HexColor()"
  }
}

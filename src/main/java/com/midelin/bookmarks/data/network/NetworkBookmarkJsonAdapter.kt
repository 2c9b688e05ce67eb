/*
 * Converts NetworkBookmark to and from JSON objects. fromJson gathers the nine known names into
 * locals and skips any others. After the object closes, it throws for any required field that
 * never appeared. Eight fields are required, so only imageUrl may be missing or null. toJson
 * writes all nine names in a fixed order through three delegate adapters from the supplied Moshi.
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class NetworkBookmarkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkBookmark>() {
  /**
   * Order must match the numbered branches in fromJson: selectName returns 3 for dateAdded and -1
   * for any unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "contentSiteId",
      "contentType", "dateAdded", "description", "id", "imageUrl", "title", "url")

  /**
   * Serves all seven required string fields; any null it returns is turned into an unexpectedNull
   * error by the branch that called it.
   */
  private val contentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  /**
   * How dates are parsed and written depends on the Date adapter that the supplied Moshi provides.
   */
  private val dateAddedAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "dateAdded")

  /**
   * Kept apart from contentIdAdapter because imageUrl is the only field whose null is stored
   * rather than rejected.
   */
  private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * Capacity 37 matches the result: 21 for the prefix, 15 for NetworkBookmark and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NetworkBookmark").append(')') }

  override fun fromJson(reader: JsonReader): NetworkBookmark {
    var contentId: String? = null
    var contentSiteId: String? = null
    var contentType: String? = null
    var dateAdded: Date? = null
    var description: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name seen twice keeps its last value, since each branch only reassigns.
      when (reader.selectName(options)) {
        // An explicit null fails here at once; an absent key is caught later, in the constructor
        // call.
        0 -> contentId = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
            "contentId", reader)
        1 -> contentSiteId = contentIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentSiteId", "contentSiteId", reader)
        2 -> contentType = contentIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentType", "contentType", reader)
        3 -> dateAdded = dateAddedAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dateAdded", "dateAdded", reader)
        4 -> description = contentIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        5 -> id = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        6 -> imageUrl = imageUrlAdapter.fromJson(reader)
        7 -> title = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        8 -> url = contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested ones included, so the loop resumes on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object lacking dateAdded passes the loop and then fails here with
    // missingProperty naming dateAdded.
    return NetworkBookmark(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
        contentSiteId = contentSiteId ?:
            throw Util.missingProperty("contentSiteId", "contentSiteId", reader),
        contentType = contentType ?:
            throw Util.missingProperty("contentType", "contentType", reader),
        dateAdded = dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
        description = description ?:
            throw Util.missingProperty("description", "description", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * Null input throws, so writing null needs this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: NetworkBookmark?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    contentIdAdapter.toJson(writer, value.contentId)
    writer.name("contentSiteId")
    contentIdAdapter.toJson(writer, value.contentSiteId)
    writer.name("contentType")
    contentIdAdapter.toJson(writer, value.contentType)
    writer.name("dateAdded")
    dateAddedAdapter.toJson(writer, value.dateAdded)
    writer.name("description")
    contentIdAdapter.toJson(writer, value.description)
    writer.name("id")
    contentIdAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    contentIdAdapter.toJson(writer, value.title)
    writer.name("url")
    contentIdAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}

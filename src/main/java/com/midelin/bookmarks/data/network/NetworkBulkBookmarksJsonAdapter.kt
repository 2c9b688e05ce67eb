package com.midelin.bookmarks.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NetworkBulkBookmarks].
 */
@OptIn(ExperimentalStdlibApi::class)
class NetworkBulkBookmarksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NetworkBulkBookmarks>() {
  /**
   * Index 0 is "bookmarks", which matches branch 0 below. Any other key gives -1.
   */
  private val options: JsonReader.Options =
  // The field name the JSON object must have ("bookmarks").
    JsonReader.Options.of(
      "bookmarks",
    )
  private val bookmarksAdapter: JsonAdapter<List<NetworkCreateBookmark>> =
  // Provides an adapter for the list of bookmarks.
    moshi.adapter<List<NetworkCreateBookmark>>(
      Types.newParameterizedType(List::class.java, NetworkCreateBookmark::class.java),
      Util.NO_ANNOTATIONS,
      "bookmarks",
    )

  /**
   * "bookmarks" is required and an empty array is accepted. An explicit null throws unexpectedNull
   * at once. Absence throws missingProperty only after the whole object is read.
   */
  override fun fromJson(reader: JsonReader): NetworkBulkBookmarks {
    reader.beginObject()
    var bookmarks: List<NetworkCreateBookmark>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          // Reads the value of the "bookmarks" field.
          bookmarks =
            bookmarksAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("bookmarks", "bookmarks", reader)
        -1 -> {
          // Unknown fields are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // After the loop, a null bookmarks means the key was absent.
    reader.endObject()
    // Creates the final NetworkBulkBookmarks object from the parsed data.
    return NetworkBulkBookmarks(
      bookmarks = bookmarks ?: throw Util.missingProperty("bookmarks", "bookmarks", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: NetworkBulkBookmarks?,
  ) {
    // Throws an exception if the object to be serialized is null.
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    // The output always holds exactly the one "bookmarks" key, even when the list is empty.
    writer.beginObject()
    // Writes the "bookmarks" field name.
    writer.name("bookmarks")
    // Uses the list adapter to write the bookmarks array.
    bookmarksAdapter.toJson(writer, value.bookmarks)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "NetworkBulkBookmarks" + ")"
}

/*
 * Converts a NetworkBookmarkListResponse to and from a JSON object, handing each field's value to
 * a sub-adapter taken from the Moshi instance at construction. fromJson walks the object's keys
 * once and matches each one by index against options. The "bookmarks" key must be present and
 * non-null, while "nextPivot" may be absent or null. toJson writes both names in a fixed order.
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NetworkBookmarkListResponse].
 */
@OptIn(ExperimentalStdlibApi::class)
class NetworkBookmarkListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkBookmarkListResponse>() {

    /**
     * The index order here is what the when branches in fromJson match on: 0 is "bookmarks" and 1
     * is "nextPivot", so reordering these names would send values to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bookmarks", "nextPivot")

    private val bookmarksAdapter: JsonAdapter<List<NetworkBookmark>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NetworkBookmark::class.java),
            Util.NO_ANNOTATIONS,
            "bookmarks"
        )

    // Reads and writes the optional 'nextPivot' string.
    private val nextPivotAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "nextPivot")

    override fun fromJson(reader: JsonReader): NetworkBookmarkListResponse {
        reader.beginObject()
        var bookmarks: List<NetworkBookmark>? = null
        var nextPivot: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of a known name or -1 for any other. If a key repeats,
            // the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // Case 0: The "bookmarks" field.
                0 -> bookmarks =
                    bookmarksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookmarks",
                        "bookmarks",
                        reader
                    )
                // Case 1: The "nextPivot" field, which may be null.
                1 -> nextPivot = nextPivotAdapter.fromJson(reader)
                // Unknown fields are skipped.
                -1 -> {
                    // Both the name and its value must be consumed so that the next hasNext call
                    // sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null bookmarks here means the key never appeared, because an explicit JSON null was
        // already rejected inside the loop with unexpectedNull.
        return NetworkBookmarkListResponse(
            bookmarks ?: throw Util.missingProperty("bookmarks", "bookmarks", reader),
            nextPivot
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NetworkBookmarkListResponse?
    ) {
        // A null value is refused instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarks")
        bookmarksAdapter.toJson(writer, value.bookmarks)
        writer.name("nextPivot")
        nextPivotAdapter.toJson(writer, value.nextPivot)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "NetworkBookmarkListResponse" + ")"
}

/*
 * Converts MarkAllAsReadBody to and from a JSON object whose single siteIds key holds an array of
 * strings. fromJson requires the key to be present and non-null, and toJson writes it.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MarkAllAsReadBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MarkAllAsReadBody>() {

    private val options = JsonReader.Options.of("siteIds")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi resolves a list adapter
     * with string elements instead of a raw List.
     */
    private val siteIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "siteIds"
    )

    override fun fromJson(reader: JsonReader): MarkAllAsReadBody? {
        reader.beginObject()

        var siteIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and gives an empty list; only a JSON null is
                    // rejected here.
                    siteIds = siteIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "siteIds",
                        "siteIds",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // siteIds is null here only when the key never appeared, as in {}, and that case throws
        // missingProperty.
        return MarkAllAsReadBody(
            siteIds = siteIds ?: throw Util.missingProperty(
                "siteIds",
                "siteIds",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkAllAsReadBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteIds")
        siteIdsAdapter.toJson(writer, value_.siteIds)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 21 for the prefix, 17 for MarkAllAsReadBody and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("MarkAllAsReadBody").append(')') }
}

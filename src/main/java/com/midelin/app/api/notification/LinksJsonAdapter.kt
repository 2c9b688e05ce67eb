/*
 * Maps a JSON object to and from Links, with next as the only known key and every other key
 * skipped.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {

    private val options = JsonReader.Options.of("next")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

    override fun fromJson(reader: JsonReader): Links? {
        reader.beginObject()

        // There are no required fields, so both {} and {"next":null} give Links(next = null)
        // without error.
        var next: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    next = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name must be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links(
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        stringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }

    /**
     * The capacity of 27 equals the built text's length: 21 for the prefix, 5 for Links and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Links").append(')') }
}

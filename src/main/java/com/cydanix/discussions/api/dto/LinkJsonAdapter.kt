/*
 * Reads and writes a Link as a JSON object whose only known key is href. A null href throws at
 * once, and a missing href throws after the object is read. Other keys are skipped, so
 * {"href":"x","rel":"y"} yields a Link with href x.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {

    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val hrefAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "href")

    override fun fromJson(reader: JsonReader): Link {
        reader.beginObject()
        var href: String? = null
        while (reader.hasNext()) {
            // If href appears twice, the last value wins, because each match overwrites the local.
            when (reader.selectName(options)) {
                0 -> href =
                    hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Link(
            href ?: throw Util.missingProperty("href", "href", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        hrefAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Link)"
    }
}

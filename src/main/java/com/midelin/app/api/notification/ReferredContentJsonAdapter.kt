package com.midelin.app.api.notification

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferredContentJsonAdapter(moshi: Moshi) : JsonAdapter<ReferredContent>() {

    /**
     * This order fixes the indices that the when branches in fromJson use.
     */
    private val options = JsonReader.Options.of("uri", "createdBy", "type", "title", "snippet")
    private val stringAdapter         = moshi.adapter<String>(String::class.java,  emptySet(), "uri")
    /**
     * This has the same String type as stringAdapter but is kept separate because title alone
     * accepts null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,  emptySet(), "title")

    /**
     * 37 is the exact length: 21 for the prefix, 15 for "ReferredContent" and 1 for ")".
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("ReferredContent").append(')') }

    override fun fromJson(reader: JsonReader): ReferredContent {
        var uri: String?       = null
        var creatorId: String? = null
        var type: String?      = null
        var title: String?     = null
        var snippet: String?   = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1 and are skipped. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> uri       = stringAdapter.fromJson(reader)         ?: throw Util.unexpectedNull("uri", "uri", reader)
                1 -> creatorId = stringAdapter.fromJson(reader)         ?: throw Util.unexpectedNull("creatorId", "createdBy", reader)
                2 -> type      = stringAdapter.fromJson(reader)         ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null or an absent "title" leaves title null without error.
                3 -> title     = nullableStringAdapter.fromJson(reader)
                4 -> snippet   = stringAdapter.fromJson(reader)         ?: throw Util.unexpectedNull("snippet", "snippet", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // uri, createdBy, type and snippet must be present. A missing one throws only here, after
        // the whole object has been read.
        return ReferredContent(
            uri       = uri       ?: throw Util.missingProperty("uri", "uri", reader),
            creatorId = creatorId ?: throw Util.missingProperty("creatorId", "createdBy", reader),
            type      = type      ?: throw Util.missingProperty("type", "type", reader),
            title     = title,
            snippet   = snippet   ?: throw Util.missingProperty("snippet", "snippet", reader),
        )
    }

    /**
     * A null value throws rather than writing null. Wrap in nullSafe() for nullable use.
     */
    override fun toJson(writer: JsonWriter, value: ReferredContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("createdBy")
        stringAdapter.toJson(writer, value.creatorId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("snippet")
        stringAdapter.toJson(writer, value.snippet)
        writer.endObject()
    }
}

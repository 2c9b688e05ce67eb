/*
 * Reads and writes Tag objects as JSON objects with the keys name, topicSlug and rank, using one
 * String adapter for both text fields and an Int adapter for rank. fromJson collects values in any
 * order and skips unknown keys. It builds the Tag only after the object closes, so every key must
 * appear with a non-null value.
 */
package com.midelin.app.feed.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tag>() {
    /**
     * selectName returns a key's index in this table, and the when branches below match on that
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "topicSlug",
            "rank")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Looks up the primitive int adapter; rank is held locally as a nullable Int only so that a
     * missing key can be detected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "rank")

    /**
     * 25 is the length of "GeneratedJsonAdapter(Tag)".
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Tag").append(')')
    }

    override fun fromJson(reader: JsonReader): Tag {
        reader.beginObject()
        var name: String? = null
        var topicSlug: String? = null
        var rank: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                            reader)
                }
                1 -> {
                    topicSlug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("topicSlug",
                            "topicSlug", reader)
                }
                2 -> {
                    // A JSON null rank fails here, and a fractional number such as 1.5 is rejected
                    // by the Int adapter.
                    rank = intAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank",
                            reader)
                }
            }
        }
        reader.endObject()
        // Tag has no defaults, so the plain constructor is used and any absent key throws; for
        // example, {"name":"a","rank":1} fails on topicSlug.
        return Tag(
                name = name ?: throw missingProperty("name", "name", reader),
                topicSlug = topicSlug ?: throw missingProperty("topicSlug", "topicSlug", reader),
                rank = rank ?: throw missingProperty("rank", "rank", reader)
        )
    }

    /**
     * Throws for a null Tag; writing one requires wrapping this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Tag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("topicSlug")
        stringAdapter.toJson(writer, value_.topicSlug)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.endObject()
    }
}

/*
 * Converts a ResultClicked object to and from a JSON object with the keys type, id, title,
 * position and thumbnail. fromJson reads the object's keys in one pass, matches each against the
 * options table and decodes its value with the shared string, int or boolean adapter. It builds
 * ResultClicked only after the object is closed, and toJson writes the five keys in a fixed order.
 * A JSON null value, a missing key or a null value_ each throw rather than yield a partial object.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for resultClicked payload for search tracking.
 */
@Suppress("unused")
internal class ResultClickedJsonAdapter(moshi: Moshi) : JsonAdapter<ResultClicked>() {
    /**
     * The order here sets the indices that selectName returns in fromJson, from type as 0 to
     * thumbnail as 4, so any reordering must also change the when branches.
     */
    private val options = JsonReader.Options.of("type", "id", "title", "position", "thumbnail")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): ResultClicked {
        reader.beginObject()
        var type: String? = null
        var id: Int? = null
        var title: String? = null
        var position: Int? = null
        var thumbnail: Boolean? = null
        while(reader.hasNext()) {
            // A key not in options yields -1 and is skipped together with its value. A key that
            // appears twice keeps its last value, because each match overwrites the local.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                4 -> thumbnail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
            }
        }
        reader.endObject()
        // Absence can only be detected here, after the whole object has been read. missingProperty
        // reports a key that never appeared, while unexpectedNull above covers a key whose value
        // was an explicit null.
        return ResultClicked(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResultClicked?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("thumbnail")
        booleanAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 equals the output length: 21 characters for "GeneratedJsonAdapter(", 13
        // for "ResultClicked" and 1 for the closing parenthesis.
        return StringBuilder(35).apply {
            append("GeneratedJsonAdapter(").append("ResultClicked").append(')')
        }.toString()
    }
}

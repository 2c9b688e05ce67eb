/*
 * Reads and writes a Result as a JSON object with the keys id, title, position and thumbnail, in
 * the same shape as ResultClickedJsonAdapter but without the type key. fromJson collects each
 * known key into a nullable local while the object is open and constructs Result only when all
 * four are set. toJson emits the four keys in a fixed order. A JSON null value, a missing key or a
 * null value_ each throw instead of producing a partial object.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for result part of search tracking payload.
 */
@Suppress("unused")
internal class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

    /**
     * Indices follow this order, from id as 0 to thumbnail as 3, and must match the when branches
     * below. intAdapter decodes both id and position, and stringAdapter decodes title.
     */
    private val options = JsonReader.Options.of("id", "title", "position", "thumbnail")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): Result {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var position: Int? = null
        var thumbnail: Boolean? = null
        while(reader.hasNext()) {
            // A result of -1 marks a key outside options. skipName and then skipValue discard it,
            // so extra fields in the payload are ignored, and a repeated known key keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                }
                3 -> {
                    thumbnail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"id":1,"title":"a","position":2} ends the loop with thumbnail still null,
        // so missingProperty throws for thumbnail at this point.
        return Result(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        // The capacity 28 equals the result length: 21 characters for "GeneratedJsonAdapter(", 6
        // for "Result" and 1 for the closing parenthesis.
        return StringBuilder(28).apply {
           append("GeneratedJsonAdapter(").append("Result").append(')')
       }.toString()
    }

}

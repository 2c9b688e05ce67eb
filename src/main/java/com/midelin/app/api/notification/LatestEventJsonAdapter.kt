/*
 * Reads and writes LatestEvent JSON objects through per-type Moshi adapters obtained at
 * construction. fromJson collects each known key into a nullable local and skips unknown keys.
 * After the object closes, it checks that date, actor, uri and type were all supplied; only
 * snippet may be null or absent. Error messages pair the Kotlin property name with the JSON key,
 * such as date with when. toJson writes all five keys in the same order as the option table.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class LatestEventJsonAdapter(moshi: Moshi) : JsonAdapter<LatestEvent>() {

    private val options = JsonReader.Options.of("when", "causedBy", "uri", "type", "snippet")

    /**
     * Date conversion depends on whatever adapter the supplied Moshi instance resolves for Date.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    private val actorAdapter: JsonAdapter<Actor> = moshi.adapter(Actor::class.java, emptySet(), "actor")

    /**
     * This adapter is shared by uri and type, and the non-null check for each field happens in
     * fromJson rather than in the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uri")

    private val snippetAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "snippet")

    override fun fromJson(reader: JsonReader): LatestEvent? {
        reader.beginObject()

        var date: Date? = null
        var actor: Actor? = null
        var uri: String? = null
        var type: String? = null
        var snippet: String? = null

        while (reader.hasNext()) {
            // The branch indices follow the option table order: when is 0, causedBy 1, uri 2, type
            // 3 and snippet 4.
            when (reader.selectName(options)) {
                0 -> {
                    date =
                        dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "when", reader)
                }
                1 -> {
                    actor =
                        actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "causedBy", reader)
                }
                2 -> {
                    uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uri",
                        "uri",
                        reader
                    )
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                4 -> {
                    snippet = snippetAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name when it returns -1, so the
                    // name must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. A key that never appeared fails here; for example,
        // an object without uri throws missingProperty naming uri.
        return LatestEvent(
            date = date ?: throw Util.missingProperty("date", "when", reader),
            actor = actor ?: throw Util.missingProperty("actor", "causedBy", reader),
            uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            snippet = snippet
        )
    }

    override fun toJson(writer: JsonWriter, value_: LatestEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("when")
        dateAdapter.toJson(writer, value_.date)
        writer.name("causedBy")
        actorAdapter.toJson(writer, value_.actor)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("snippet")
        snippetAdapter.toJson(writer, value_.snippet)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("LatestEvent").append(')')
        }
}

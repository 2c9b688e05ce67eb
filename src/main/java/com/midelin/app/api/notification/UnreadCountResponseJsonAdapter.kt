/*
 * Maps UnreadCountResponse to and from a one-key JSON object, {"unreadCount": n}, reading n
 * through Moshi's Int adapter. Other keys are skipped, and a missing or null count fails decoding,
 * so a decoded result always carries a number.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnreadCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadCountResponse>() {

    private val options = JsonReader.Options.of("unreadCount")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "unreadCount")

    /**
     * Capacity 41 equals the string's length: 21 + 19 + 1.
     */
    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(").append("UnreadCountResponse").append(')') }

    override fun fromJson(reader: JsonReader): UnreadCountResponse {
        var unreadCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With a single option, selectName yields only 0 or -1, and a duplicate
                // unreadCount key lets the last value win.
                0  -> unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadCount", "unreadCount", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return UnreadCountResponse(
            unreadCount = unreadCount ?: throw Util.missingProperty("unreadCount", "unreadCount", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UnreadCountResponse?) {
        // Null input throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unreadCount")
        intAdapter.toJson(writer, value.unreadCount)
        writer.endObject()
    }
}

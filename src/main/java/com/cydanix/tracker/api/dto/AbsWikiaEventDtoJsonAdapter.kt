/*
 * Converts AbsWikiaEventDto to and from a JSON object, handing each field to a per-type adapter
 * obtained once from Moshi at construction. fromJson reads keys in any order into nullable locals
 * and skips unknown keys. Only after the closing brace does it check that all eight fields were
 * seen. toJson writes the eight keys in a fixed order. The nested ga object is read and written
 * through the adapter Moshi supplies for AbsWikiaEventDetails.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AbsWikiaEventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AbsWikiaEventDto>() {
    /**
     * Positions 0 to 7 are the indexes selectName returns and must match the when branches below,
     * so adding a field means extending both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "event_uuid", "timestamp",
            "device_language", "user_id", "session_id", "category", "country", "ga")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "event_uuid")

    /**
     * Requested for the primitive long type; the Int adapter below is requested the same way for
     * user_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType, emptySet(), "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(), "user_id")

    /**
     * For a class marked generateAdapter, Moshi looks up a class in the same package named after
     * it with a JsonAdapter suffix. AbsWikiaEventDetailsJsonAdapter matches that name, so it
     * parses and checks the nested object.
     */
    private val detailsAdapter: JsonAdapter<AbsWikiaEventDetails> = moshi.adapter(
            AbsWikiaEventDetails::class.java, emptySet(), "ga")

    override fun fromJson(reader: JsonReader): AbsWikiaEventDto {
        var eventUuid: String? = null
        var timestamp: Long? = null
        var deviceLanguage: String? = null
        var userId: Int? = null
        var sessionId: String? = null
        var category: String? = null
        var country: String? = null
        var ga: AbsWikiaEventDetails? = null
        reader.beginObject()
        // A repeated key overwrites its earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventUuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "event_uuid", "event_uuid", reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "timestamp",
                        "timestamp", reader)
                2 -> deviceLanguage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "device_language", "device_language", reader)
                3 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "user_id", "user_id", reader)
                4 -> sessionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "session_id", "session_id", reader)
                5 -> category = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "category", "category", reader)
                6 -> country = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "country", "country", reader)
                // A missing or null field inside ga already fails in the nested adapter before
                // this assignment.
                7 -> ga = detailsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "ga", "ga", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared. The first such field in this order
        // raises missingProperty, so input lacking both country and ga reports country.
        return AbsWikiaEventDto(
                event_uuid = eventUuid ?: throw missingProperty("event_uuid", "event_uuid", reader),
                timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
                device_language = deviceLanguage ?: throw missingProperty(
                        "device_language", "device_language", reader),
                user_id = userId ?: throw missingProperty("user_id", "user_id", reader),
                session_id = sessionId ?: throw missingProperty("session_id", "session_id", reader),
                category = category ?: throw missingProperty("category", "category", reader),
                country = country ?: throw missingProperty("country", "country", reader),
                ga = ga ?: throw missingProperty("ga", "ga", reader)
        )
    }

    /**
     * Throws on null instead of writing a JSON null; wrapping the adapter with nullSafe allows
     * null.
     */
    override fun toJson(writer: JsonWriter, dto: AbsWikiaEventDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_uuid")
        stringAdapter.toJson(writer, dto.event_uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, dto.timestamp)
        writer.name("device_language")
        stringAdapter.toJson(writer, dto.device_language)
        writer.name("user_id")
        intAdapter.toJson(writer, dto.user_id)
        writer.name("session_id")
        stringAdapter.toJson(writer, dto.session_id)
        writer.name("category")
        stringAdapter.toJson(writer, dto.category)
        writer.name("country")
        stringAdapter.toJson(writer, dto.country)
        writer.name("ga")
        detailsAdapter.toJson(writer, dto.ga)
        writer.endObject()
    }

    /**
     * Yields the text GeneratedJsonAdapter(AbsWikiaEventDto).
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"AbsWikiaEventDto"})"
    }
}

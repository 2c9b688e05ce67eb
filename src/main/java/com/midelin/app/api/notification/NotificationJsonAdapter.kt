package com.midelin.app.api.notification

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes Notification directly. The JSON keys "refersTo" and "events" map to the
 * properties referredContent and event.
 */
class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow this order.
     */
    private val options = JsonReader.Options.of("type", "community", "refersTo", "events", "read")
    private val stringAdapter        = moshi.adapter<String>(String::class.java,          emptySet(), "type")
    private val communityAdapter     = moshi.adapter<Community>(Community::class.java,        emptySet(), "community")
    private val referredContentAdapter = moshi.adapter<ReferredContent>(ReferredContent::class.java, emptySet(), "referredContent")
    private val eventAdapter         = moshi.adapter<Event>(Event::class.java,            emptySet(), "event")
    private val booleanAdapter       = moshi.adapter<Boolean>(Boolean::class.java,          emptySet(), "read")

    /**
     * Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "Notification" and 1
     * for ")".
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("Notification").append(')') }

    override fun fromJson(reader: JsonReader): Notification {
        var type: String?             = null
        var community: Community?   = null
        var referredContent: ReferredContent? = null
        var event: Event?           = null
        var read: Boolean?            = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and both name and value are skipped, so extra fields do not
            // fail parsing. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. An absent key is only caught after the
                // object ends.
                0 -> type            = stringAdapter.fromJson(reader)            ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> community       = communityAdapter.fromJson(reader)          ?: throw Util.unexpectedNull("community", "community", reader)
                2 -> referredContent = referredContentAdapter.fromJson(reader)    ?: throw Util.unexpectedNull("referredContent", "refersTo", reader)
                3 -> event           = eventAdapter.fromJson(reader)             ?: throw Util.unexpectedNull("event", "events", reader)
                4 -> read            = booleanAdapter.fromJson(reader)            ?: throw Util.unexpectedNull("read", "read", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All five fields are required. Any missing one throws missingProperty, naming both the
        // property and its JSON key.
        return Notification(
            type            = type            ?: throw Util.missingProperty("type", "type", reader),
            community       = community       ?: throw Util.missingProperty("community", "community", reader),
            referredContent = referredContent ?: throw Util.missingProperty("referredContent", "refersTo", reader),
            event           = event           ?: throw Util.missingProperty("event", "events", reader),
            read            = read            ?: throw Util.missingProperty("read", "read", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Notification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five keys in a fixed order under the same JSON names fromJson reads, so the
        // output reads back the same.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("community")
        communityAdapter.toJson(writer, value.community)
        writer.name("refersTo")
        referredContentAdapter.toJson(writer, value.referredContent)
        writer.name("events")
        eventAdapter.toJson(writer, value.event)
        writer.name("read")
        booleanAdapter.toJson(writer, value.read)
        writer.endObject()
    }
}

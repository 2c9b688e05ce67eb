package com.midelin.app.api.notification

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {

    /**
     * Index order must match the when branches: 0 is notifications and 1 is _links.
     */
    private val options = JsonReader.Options.of("notifications", "_links")
    private val notificationListAdapter = moshi.adapter<List<Notification>>(
        Types.newParameterizedType(List::class.java, Notification::class.java),
        emptySet(),
        "notifications",
    )
    private val linksAdapter = moshi.adapter<Links>(Links::class.java, emptySet(), "links")

    /**
     * 42 is the exact length: 21 for the prefix, 20 for "NotificationResponse" and 1 for ")".
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(").append("NotificationResponse").append(')') }

    override fun fromJson(reader: JsonReader): NotificationResponse {
        var notifications: List<Notification>? = null
        var links: Links?                      = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0  -> notifications = notificationListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifications", "notifications", reader)
                // There is no null check here. A JSON null and a missing "_links" both leave links
                // null, unlike notifications.
                1  -> links         = linksAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Only notifications is required. An empty array gives an empty list and passes.
        return NotificationResponse(
            notifications = notifications ?: throw Util.missingProperty("notifications", "notifications", reader),
            links         = links,
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        notificationListAdapter.toJson(writer, value.notifications)
        writer.name("_links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}

/*
 * Converts between JSON objects and Event values, using one Moshi adapter per field that is looked
 * up once in the constructor. fromJson reads the object key by key and matches each name against
 * the option table. It keeps the last value seen for each key. It builds the Event only after
 * endObject, so missing required keys are reported at that point. total, totalUniqueActors and
 * latestEvent must be present and non-null, while latestActor may be null or absent. toJson writes
 * the four keys in a fixed order through the same adapters.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    /**
     * The index order here must match the when branches in fromJson: total is 0, totalUniqueActors
     * 1, latestActor 2 and latestEvent 3. Reordering one without the other sends values to the
     * wrong field.
     */
    private val options = JsonReader.Options.of(
        "total", "totalUniqueActors", "latestActor",
        "latestEvent"
    )

    private val totalAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "total")

    private val totalUniqueActorsAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalUniqueActors")

    private val latestActorAdapter: JsonAdapter<Actor?> =
        moshi.adapter(Actor::class.java, emptySet(), "latestActor")

    private val latestEventAdapter: JsonAdapter<LatestEvent> =
        moshi.adapter(LatestEvent::class.java, emptySet(), "latestEvent")

    override fun fromJson(reader: JsonReader): Event? {
        reader.beginObject()

        var total: String? = null
        // These locals are nullable so that an absent key stays null until the final check.
        var totalUniqueActors: Int? = null
        var latestActor: Actor? = null
        var latestEvent: LatestEvent? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "total",
                        reader
                    )
                }
                1 -> {
                    totalUniqueActors = totalUniqueActorsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalUniqueActors",
                            "totalUniqueActors",
                            reader
                        )
                }
                2 -> {
                    // There is no null check here, so an explicit JSON null and a missing key both
                    // leave latestActor null.
                    latestActor = latestActorAdapter.fromJson(reader)
                }
                3 -> {
                    latestEvent = latestEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latestEvent",
                        "latestEvent",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared in the input, so missingProperty
        // reports it. For example, {"total":"3","totalUniqueActors":2} fails on latestEvent.
        return Event(
            total = total ?: throw Util.missingProperty(
                "total",
                "total",
                reader
            ),
            totalUniqueActors = totalUniqueActors ?: throw Util.missingProperty(
                "totalUniqueActors",
                "totalUniqueActors",
                reader
            ),
            latestActor = latestActor,
            latestEvent = latestEvent ?: throw Util.missingProperty(
                "latestEvent",
                "latestEvent",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.name("totalUniqueActors")
        totalUniqueActorsAdapter.toJson(writer, value_.totalUniqueActors)
        writer.name("latestActor")
        latestActorAdapter.toJson(writer, value_.latestActor)
        writer.name("latestEvent")
        latestEventAdapter.toJson(writer, value_.latestEvent)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of the built text: 21 for the prefix, 5 for Event and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Event").append(')') }
}

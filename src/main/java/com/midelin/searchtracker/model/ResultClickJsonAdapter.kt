/*
 * Converts ResultClick to and from a JSON object with nine required keys. It matches names through
 * a precomputed options table and hands each value to a String, ResultClicked, Date or int adapter
 * taken from the Moshi passed in. Reading collects values into nullable locals and builds the
 * object only after the whole JSON object is consumed. Writing emits every field in a fixed order.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST") internal class ResultClickJsonAdapter(moshi: Moshi) : JsonAdapter<ResultClick>() {
    /**
     * The position of each name here is what selectName returns, so it must stay aligned with
     * branches 0 to 8 in fromJson; for example "siteId" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "searchPhrase",
            "clicked",
            "target",
            "timestamp",
            "beaconId",
            "app",
            "siteId",
            "siteDomain",
            "searchId")
    /**
     * One String adapter serves all six string fields; the last argument only names the property
     * Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "searchPhrase")
    private val clickedAdapter: JsonAdapter<ResultClicked> = moshi.adapter<ResultClicked>(ResultClicked::class.java,
            emptySet(), "clicked")
    /**
     * Moshi has no built-in Date adapter, so this lookup succeeds only if the Moshi instance has
     * one registered for Date.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java,
            emptySet(), "timestamp")
    /**
     * Requests the primitive int type, so the Moshi instance resolves its built-in int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "siteId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ResultClick" + ")"
    }

    /**
     * Locals start as null, so a value still null after the loop means its key never appeared; a
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ResultClick {
        var searchPhrase: String? = null
        var clicked: ResultClicked? = null
        var target: String? = null
        var timestamp: Date? = null
        var beaconId: String? = null
        var app: String? = null
        var siteId: Int? = null
        var siteDomain: String? = null
        var searchId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any name not in the
            // table.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once with unexpectedNull,
                // naming the field and the reader's current path.
                0 -> searchPhrase = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("searchPhrase",
                                "searchPhrase",
                                reader);

                1 -> clicked = clickedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clicked", "clicked",
                                reader);

                2 -> target = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target",
                                reader);

                3 -> timestamp = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp",
                                reader);

                4 -> beaconId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("beaconId", "beaconId",
                                reader);

                5 -> app = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("app", "app", reader)
                6 -> siteId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("siteId", "siteId",
                                reader);

                7 -> siteDomain = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("siteDomain",
                                "siteDomain",
                                reader);

                8 -> searchId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("searchId", "searchId",
                                reader);

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value lets unknown keys pass without error and leaves
                    // the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before construction leaves the reader positioned correctly
        // for any enclosing object or array.
        reader.endObject()
        // Any key absent from the input throws missingProperty here; for example, an object
        // lacking "searchId" is read fully and then fails on that last argument.
        return ResultClick(
                searchPhrase = searchPhrase ?: throw Util.missingProperty("searchPhrase",
                        "searchPhrase", reader),
                clicked = clicked ?: throw Util.missingProperty("clicked", "clicked",
                        reader),
                target = target ?: throw Util.missingProperty("target", "target",
                        reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp",
                        "timestamp", reader),
                beaconId = beaconId ?: throw Util.missingProperty("beaconId",
                        "beaconId", reader),
                app = app ?: throw Util.missingProperty("app", "app", reader),
                siteId = siteId ?: throw Util.missingProperty("siteId", "siteId",
                        reader),
                siteDomain = siteDomain ?: throw Util.missingProperty("siteDomain",
                        "siteDomain", reader),
                searchId = searchId ?: throw Util.missingProperty("searchId", "searchId",
                        reader))
    }

    /**
     * A null value is refused; wrapping this adapter with nullSafe makes it write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: ResultClick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") as Throwable
        }
        // All nine keys are always written, in this order, so the output carries every key that
        // fromJson requires.
        writer.beginObject()
        writer.name("searchPhrase")
        stringAdapter.toJson(writer, value.searchPhrase)
        writer.name("clicked")
        clickedAdapter.toJson(writer, value.clicked)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("timestamp")
        dateAdapter.toJson(writer, value.timestamp)
        writer.name("beaconId")
        stringAdapter.toJson(writer, value.beaconId)
        writer.name("app")
        stringAdapter.toJson(writer, value.app)
        writer.name("siteId")
        intAdapter.toJson(writer, value.siteId)
        writer.name("siteDomain")
        stringAdapter.toJson(writer, value.siteDomain)
        writer.name("searchId")
        stringAdapter.toJson(writer, value.searchId)
        writer.endObject()
    }
}

/*
 * Maps a JSON object to a SuggestionClick and back through Moshi, with all nine keys mandatory and
 * none allowed to hold JSON null. Child adapters for String, List<String>, Int and Date are looked
 * up once at construction and shared by both directions. fromJson gathers values in nullable
 * locals regardless of key order and builds the object only after the closing brace is read.
 * toJson writes every field in one fixed sequence.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * @see SuggestionClick
 */
class SuggestionClickJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestionClick>() {

    /**
     * Each position here is a when branch in fromJson, from enteredPhrase at 0 to suggestionId at
     * 8, so the list and the branches must change together.
     */
    private val options = JsonReader.Options.of(
        "enteredPhrase",
        "suggestions",
        "positionOfClickedItem",
        "timestamp",
        "beaconId",
        "app",
        "siteId",
        "siteDomain",
        "suggestionId"
    )
    /**
     * Reads and writes enteredPhrase, beaconId, app, siteDomain and suggestionId.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "enteredPhrase"
    )
    /**
     * Requests a List<String> adapter. MutableList::class.java is the same java.util.List class
     * that List maps to on the JVM.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ), emptySet(), "suggestions"
    )
    /**
     * Covers both positionOfClickedItem and siteId.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java, emptySet(), "positionOfClickedItem"
    )
    /**
     * This needs a Date adapter registered on the given Moshi instance, or construction throws.
     */
    private val dateAdapter = moshi.adapter<Date>(
        Date::class.java, emptySet(), "timestamp"
    )

    /**
     * Worked case: an object with all nine keys plus "debug":true reads "debug" as -1 and drops
     * it. An object that omits "suggestionId" is still consumed in full, then fails with
     * Util.missingProperty for that key.
     */
    override fun fromJson(reader: JsonReader): SuggestionClick {
        var enteredPhrase: String? = null
        var suggestions: List<String>? = null
        var positionOfClickedItem: Int? = null
        var timestamp: Date? = null
        var beaconId: String? = null
        var app: String? = null
        var siteId: Int? = null
        var siteDomain: String? = null
        var suggestionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching against the prebuilt Options table maps each known name to its index. Any
            // name outside the nine falls to -1.
            when (reader.selectName(options)) {
                0 -> {
                    enteredPhrase = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "enteredPhrase", "enteredPhrase", reader
                    )
                }
                1 -> {
                    suggestions = listOfStringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "suggestions", "suggestions", reader
                    )
                }
                // No check is made against suggestions.size, so a position of 5 with three
                // suggestions is accepted as read.
                2 -> {
                    positionOfClickedItem = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "positionOfClickedItem", "positionOfClickedItem", reader
                    )
                }
                3 -> {
                    timestamp = dateAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                }
                4 -> {
                    beaconId = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "beaconId", "beaconId", reader
                    )
                }
                5 -> {
                    app = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "app", "app", reader
                    )
                }
                6 -> {
                    siteId = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "siteId", "siteId", reader
                    )
                }
                7 -> {
                    siteDomain = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "siteDomain", "siteDomain", reader
                    )
                }
                8 -> {
                    suggestionId = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "suggestionId", "suggestionId", reader
                    )
                }
                -1 -> {
                    // skipName comes first because a -1 from selectName leaves the name unread.
                    // skipValue then drops the value however deeply it is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This comes before the null checks below, so the reader is already past this object when
        // construction succeeds.
        reader.endObject()
        // Arguments must follow the SuggestionClick parameter order exactly. positionOfClickedItem
        // and siteId are both Int, so swapping them would still compile but mix up the values.
        return SuggestionClick(
            enteredPhrase ?: throw Util.missingProperty(
                "enteredPhrase", "enteredPhrase", reader
            ),
            suggestions ?: throw Util.missingProperty(
                "suggestions", "suggestions", reader
            ),
            positionOfClickedItem ?: throw Util.missingProperty(
                "positionOfClickedItem", "positionOfClickedItem", reader
            ),
            timestamp ?: throw Util.missingProperty(
                "timestamp", "timestamp", reader
            ),
            beaconId ?: throw Util.missingProperty(
                "beaconId", "beaconId", reader
            ),
            app ?: throw Util.missingProperty("app", "app", reader),
            siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
            siteDomain ?: throw Util.missingProperty(
                "siteDomain", "siteDomain", reader
            ),
            suggestionId ?: throw Util.missingProperty(
                "suggestionId", "suggestionId", reader
            )
        )
    }

    /**
     * Throwing on null keeps this adapter non-null. Wrap it with nullSafe() to emit JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: SuggestionClick?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes all nine keys in declaration order, so the output always passes fromJson's
        // presence checks.
        writer.beginObject()
        writer.name("enteredPhrase")
        stringAdapter.toJson(writer, value_.enteredPhrase)
        writer.name("suggestions")
        listOfStringAdapter.toJson(writer, value_.suggestions)
        writer.name("positionOfClickedItem")
        intAdapter.toJson(writer, value_.positionOfClickedItem)
        writer.name("timestamp")
        dateAdapter.toJson(writer, value_.timestamp)
        writer.name("beaconId")
        stringAdapter.toJson(writer, value_.beaconId)
        writer.name("app")
        stringAdapter.toJson(writer, value_.app)
        writer.name("siteId")
        intAdapter.toJson(writer, value_.siteId)
        writer.name("siteDomain")
        stringAdapter.toJson(writer, value_.siteDomain)
        writer.name("suggestionId")
        stringAdapter.toJson(writer, value_.suggestionId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming SuggestionClick, shown when the adapter is printed.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "SuggestionClick"
                + ")") }
}

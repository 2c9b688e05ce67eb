/*
 * Converts between a JSON object and a ResultsImpression using Moshi, requiring all twelve listed
 * keys and rejecting JSON null for any of them. The constructor looks up one child adapter per
 * value type from the given Moshi instance, and both fromJson and toJson hand each value to those
 * shared adapters. Reading collects values into nullable locals as keys arrive in any order, then
 * checks them all once the object closes. Writing emits every property in a fixed order.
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
 * @see ResultsImpression
 */
class ResultsImpressionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResultsImpression>() {

    /**
     * Key table for selectName. A key's index here is its branch number in fromJson, so reordering
     * or inserting a name means renumbering those branches to match.
     */
    private val options = JsonReader.Options.of(
        "searchPhrase",
        "filters",
        "results",
        "page",
        "limit",
        "sortOrder",
        "timestamp",
        "beaconId",
        "app",
        "siteId",
        "siteDomain",
        "searchId"
    )
    /**
     * Shared by searchPhrase, sortOrder, beaconId, app, siteDomain and searchId. The field name
     * passed in does not limit which properties it is used for.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "searchPhrase"
    )
    /**
     * On the JVM, MutableMap::class.java is java.util.Map, so this asks Moshi for its map adapter
     * with String keys and String values.
     */
    private val filtersAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "filters"
    )
    /**
     * The element type Result is resolved through the same Moshi instance, so constructing this
     * class fails if Moshi cannot provide an adapter for Result.
     */
    private val resultsAdapter = moshi.adapter<List<Result>>(
        Types.newParameterizedType(
            MutableList::class.java, Result::class.java
        ), emptySet(), "results"
    )
    /**
     * Reused for page, limit and siteId.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java, emptySet(), "page"
    )
    /**
     * Moshi has no built-in adapter for java.util.Date. The Moshi passed in must have one
     * registered, or this lookup throws when the adapter is constructed.
     */
    private val dateAdapter = moshi.adapter<Date>(
        Date::class.java, emptySet(), "timestamp"
    )

    /**
     * Keys can come in any order, a repeated key keeps its last value, and unknown keys are
     * skipped. Example: for {"page":2,"extra":1,"page":3,...}, the first page selects branch 3,
     * extra gives -1 and is dropped, and the second page selects branch 3 again, leaving page as
     * 3.
     */
    override fun fromJson(reader: JsonReader): ResultsImpression {
        // Null in these locals means the key has not been seen yet, which is how missing keys are
        // detected after the loop.
        var searchPhrase: String? = null
        var filters: Map<String, String>? = null
        var results: List<Result>? = null
        var page: Int? = null
        var limit: Int? = null
        var sortOrder: String? = null
        var timestamp: Date? = null
        var beaconId: String? = null
        var app: String? = null
        var siteId: Int? = null
        var siteDomain: String? = null
        var searchId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options. When the name is not listed, it
            // returns -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once with the exception built by
                    // Util.unexpectedNull, which names the property and the reader's path. It is
                    // not treated as an absent key.
                    searchPhrase = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "searchPhrase", "searchPhrase", reader
                    )
                }
                1 -> {
                    filters = filtersAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "filters", "filters", reader
                    )
                }
                2 -> {
                    results = resultsAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "results", "results", reader
                    )
                }
                3 -> {
                    page = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "page", "page", reader
                    )
                }
                4 -> {
                    limit = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "limit", "limit", reader
                    )
                }
                5 -> {
                    sortOrder = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "sortOrder", "sortOrder", reader
                    )
                }
                6 -> {
                    timestamp = dateAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                }
                7 -> {
                    beaconId = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "beaconId", "beaconId", reader
                    )
                }
                8 -> {
                    app = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "app", "app", reader
                    )
                }
                9 -> {
                    siteId = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "siteId", "siteId", reader
                    )
                }
                10 -> {
                    siteDomain = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "siteDomain", "siteDomain", reader
                    )
                }
                11 -> {
                    searchId = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "searchId", "searchId", reader
                    )
                }
                -1 -> {
                    // The name must be skipped first because selectName left it unread on -1.
                    // skipValue then discards the whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Because the object is closed before validation, missing keys are reported only after the
        // whole object has been consumed.
        reader.endObject()
        // Arguments are passed by position, so their order must match the ResultsImpression
        // constructor. Any local still null triggers Util.missingProperty for that key.
        return ResultsImpression(
            searchPhrase ?: throw Util.missingProperty(
                "searchPhrase", "searchPhrase", reader
            ),
            filters ?: throw Util.missingProperty(
                "filters", "filters", reader
            ),
            results ?: throw Util.missingProperty("results", "results", reader),
            page ?: throw Util.missingProperty("page", "page", reader),
            limit ?: throw Util.missingProperty("limit", "limit", reader),
            sortOrder ?: throw Util.missingProperty(
                "sortOrder", "sortOrder", reader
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
            searchId ?: throw Util.missingProperty(
                "searchId", "searchId", reader
            )
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers that want null output must use the
     * adapter returned by nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ResultsImpression?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All twelve keys are written in this fixed order, whatever order fromJson accepted. The
        // output therefore always carries every key that fromJson requires.
        writer.beginObject()
        writer.name("searchPhrase")
        stringAdapter.toJson(writer, value_.searchPhrase)
        writer.name("filters")
        filtersAdapter.toJson(writer, value_.filters)
        writer.name("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("sortOrder")
        stringAdapter.toJson(writer, value_.sortOrder)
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
        writer.name("searchId")
        stringAdapter.toJson(writer, value_.searchId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming ResultsImpression, which is shown when the adapter is printed
     * or logged.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "ResultsImpression"
                + ")") }
}

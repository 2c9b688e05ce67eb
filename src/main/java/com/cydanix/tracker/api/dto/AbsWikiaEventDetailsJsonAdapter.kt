/*
 * Converts AbsWikiaEventDetails to and from a JSON object through Moshi, using one String adapter
 * for all four fields. Reading fills a nullable local per field while scanning keys in any order,
 * then builds the data class only after the closing brace. Writing emits the four keys in a fixed
 * order.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AbsWikiaEventDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AbsWikiaEventDetails>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay
     * aligned with the when branches 0 to 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action", "category",
        "label", "value"
    )

    /**
     * Obtained once at construction and reused for every field on every call.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "action"
    )

    override fun fromJson(reader: JsonReader): AbsWikiaEventDetails {
        var action: String? = null
        var category: String? = null
        var label: String? = null
        var value: String? = null
        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value, so the last
        // one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "action", "action", reader
                )
                1 -> category = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "category", "category",
                    reader
                )
                2 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "label", "label",
                    reader
                )
                3 -> value = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "value__", "value",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, which raises a missingProperty error
        // instead of building a partial object; for example {"action":"a"} fails at category.
        return AbsWikiaEventDetails(
                action = action ?: throw missingProperty("action", "action", reader),
                category = category ?: throw missingProperty("category", "category", reader),
                label = label ?: throw missingProperty("label", "label", reader),
                value = value ?: throw missingProperty("value__", "value", reader)
        )
    }

    /**
     * Rejects a null argument instead of writing a JSON null; callers that need null output wrap
     * the adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: AbsWikiaEventDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"AbsWikiaEventDetails"})"
    }
}

/*
 * Converts AdditionalContentFields to and from a JSON object of five optional string keys, reusing
 * one string adapter for all of them. Reading tolerates missing keys, explicit nulls, unknown keys
 * and any key order, so an empty object {} yields an instance with every field null. Writing emits
 * all five names in a fixed order.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdditionalContentFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalContentFields>() {

    /**
     * Index order here drives the when branches in fromJson: 0 quote, 1 singleStatement, 2
     * context, 3 stat, 4 factSummary.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("quote", "singleStatement", "context", "stat", "factSummary")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "quote")

    override fun toString(): String = "GeneratedJsonAdapter(AdditionalContentFields)"

    override fun fromJson(reader: JsonReader): AdditionalContentFields {
        var quote: String? = null
        var singleStatement: String? = null
        var context: String? = null
        var stat: String? = null
        var factSummary: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the required fields in the other adapters, there is no null check, so a
                // JSON null simply leaves the field null.
                0 -> {
                    quote = stringAdapter.fromJson(reader)
                }

                1 -> {
                    singleStatement = stringAdapter.fromJson(reader)
                }

                2 -> {
                    context = stringAdapter.fromJson(reader)
                }

                3 -> {
                    stat = stringAdapter.fromJson(reader)
                }

                4 -> {
                    factSummary = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes the whole value after it, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AdditionalContentFields(quote, singleStatement, context, stat, factSummary)
    }

    override fun toJson(writer: JsonWriter, value: AdditionalContentFields?) {
        // Only the object itself must be non-null; its null fields are still passed to the string
        // adapter.
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("quote")
        stringAdapter.toJson(writer, value.quote)

        writer.name("singleStatement")
        stringAdapter.toJson(writer, value.singleStatement)

        writer.name("context")
        stringAdapter.toJson(writer, value.context)

        writer.name("stat")
        stringAdapter.toJson(writer, value.stat)

        writer.name("factSummary")
        stringAdapter.toJson(writer, value.factSummary)

        writer.endObject()
    }
}

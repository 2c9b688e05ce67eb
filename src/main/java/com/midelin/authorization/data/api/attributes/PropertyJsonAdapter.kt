/*
 * Converts a Property to and from a JSON object with the keys "name" and "value", both handled by
 * one shared String adapter. fromJson collects the two fields in any order, skips unknown keys,
 * and builds the Property once the object ends. toJson always writes name before value.
 */
package com.midelin.authorization.data.api.attributes

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PropertyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Property>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Property {
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()){
            // selectName gives the index in options: 0 for "name", 1 for "value", and -1 for
            // anything else. For -1 both the name and its value are consumed, so the reader stays
            // aligned with the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // A key that never appeared reaches here as null and fails as missing, unlike an explicit
        // JSON null, which already failed inside the loop.
        return Property(
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            value = value
                ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, property: Property?) {
        if (property == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, property.name)
        writer.name("value")
        stringAdapter.toJson(writer, property.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Property)"
    }
}

/*
 * Reads and writes an Embedded as a JSON object whose only recognized key is "properties". That
 * key holds a list decoded by the List<Property> adapter, which is looked up once when the adapter
 * is built. Parsing walks the keys and skips any other name. Embedded is built only after the
 * object closes, so a missing or null list fails the parse.
 */
package com.midelin.authorization.data.api.attributes

import com.midelin.app.login.api.attributes.Embedded
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EmbeddedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Embedded>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val listOfPropertyAdapter: JsonAdapter<List<Property>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                Property::class.java),
            emptySet(),
            "properties")

    /**
     * A repeated "properties" key overwrites the earlier list, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): Embedded {
        var properties: List<Property>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> properties =
                    listOfPropertyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
                        "properties",
                        reader)
            }
        }
        reader.endObject()
        return Embedded(properties ?: throw Util.missingProperty("properties", "properties", reader))
    }

    /**
     * Output holds exactly the "properties" key, even when the parsed input carried other keys
     * that fromJson dropped.
     */
    override fun toJson(writer: JsonWriter, embedded: Embedded?) {
        if (embedded == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        listOfPropertyAdapter.toJson(writer, embedded.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Embedded)"
    }
}

/*
 * Reads and writes DeeplinkResponse as a JSON object with "type" and "data" keys, passing the
 * string and the payload to adapters taken from the Moshi instance at construction. fromJson
 * accepts the keys in any order, keeps the last value when a key repeats, and skips unknown keys.
 * Only after the object closes does it check that both fields were seen. toJson writes the keys in
 * a fixed order and refuses a null value.
 */
package com.midelin.app.api.deeplink

import com.midelin.app.deeplink.model.DeeplinkData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeeplinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeeplinkResponse>() {

    /**
     * selectName returns the index in this list, so 0 means "type" and 1 means "data"; reordering
     * these names requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<DeeplinkData> = moshi.adapter(DeeplinkData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(DeeplinkResponse)"

    override fun fromJson(reader: JsonReader): DeeplinkResponse {

        var type: String? = null
        reader.beginObject()

        var data: DeeplinkData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, separately from a key that is absent
                    // altogether.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Reached when the key never appeared, e.g. {"data":{}} fails here on "type".
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        return DeeplinkResponse(type, data)
    }

    override fun toJson(writer: JsonWriter, value: DeeplinkResponse?) {
        // Callers needing null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.endObject()
    }
}

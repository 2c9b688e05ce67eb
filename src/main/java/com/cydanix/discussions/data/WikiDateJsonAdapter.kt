/*
 * Reads and writes WikiDate as a JSON object with a single epochSecond key; Moshi picks this class
 * up for the @JsonClass-annotated WikiDate, and that is how OpenGraphJsonAdapter parses
 * dateRetrieved. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WikiDateJsonAdapter(moshi: Moshi) : JsonAdapter<WikiDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "epochSecond"
    )

    private val epochSecondAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "epochSecond"
    )

    override fun fromJson(reader: JsonReader): WikiDate {
        var epochSecond: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null epochSecond is rejected with unexpectedNull rather than stored.
                0 -> epochSecond = epochSecondAdapter.fromJson(reader) ?: throw Util.unexpectedNull("epochSecond", "epochSecond", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // epochSecond has no default, so an object without the key throws missingProperty instead
        // of producing a WikiDate.
        return WikiDate(
                epochSecond ?: throw Util.missingProperty("epochSecond", "epochSecond", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WikiDate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("epochSecond")
        epochSecondAdapter.toJson(writer, value.epochSecond)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WikiDate)"
}

/*
 * Parses and writes a UserAttributesDTO, passing the "_embedded" value to the Moshi adapter for
 * Embedded and ignoring every other key. The Kotlin property "embedded" and the JSON key
 * "_embedded" differ, so error messages name both. The field stays null until its key is seen and
 * is checked after endObject.
 */
package com.midelin.authorization.data.api.attributes

import com.midelin.app.login.api.attributes.Embedded
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserAttributesDTOJsonAdapter(
    moshi: Moshi,
    ) : JsonAdapter<UserAttributesDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_embedded")

    private val embeddedAdapter: JsonAdapter<Embedded> =
        moshi.adapter(Embedded::class.java,
            emptySet(),
            "embedded")

    override fun fromJson(reader: JsonReader): UserAttributesDTO {
        var embedded: Embedded? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"links":{},"_embedded":{...}} skips "links" at index -1, then passes the
            // second key's object, at index 0, to the Embedded adapter.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> embedded =
                    embeddedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embedded", "_embedded", reader)
            }
        }
        reader.endObject()
        return UserAttributesDTO(embedded = embedded
            ?: throw Util.missingProperty("embedded", "_embedded", reader))
    }

    /**
     * Output has the "_embedded" key and nothing else.
     */
    override fun toJson(writer: JsonWriter, dto: UserAttributesDTO?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        embeddedAdapter.toJson(writer, dto.embedded)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserAttributesDTO)"
    }
}

/*
 * Converts ProfileEditAttrResponse to and from a JSON object with two required string keys, name
 * and value. fromJson reads the keys in any order into nullable locals through one shared string
 * adapter, and rejects an explicit null as soon as it is read. It checks that both keys appeared
 * only after the object closes, and toJson writes both keys back in a fixed order.
 */
package com.midelin.app.api.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileEditAttrResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileEditAttrResponse>() {

    /**
     * Positions here are the numbers in the when in fromJson: 0 is name and 1 is value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileEditAttrResponse)"

    override fun fromJson(reader: JsonReader): ProfileEditAttrResponse {
        var name: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__", "value", reader
                    )
                }
                -1 -> { // Unknown name, skip it.
                    // selectName leaves an unmatched key unread, so the key is skipped before its
                    // value, whole nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and throws here; a repeated key keeps
        // its last value.
        return ProfileEditAttrResponse(
            name = name ?: throw Util.missingProperty(
                "name", "name",
                reader
            ),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, profileEditAttrResponse: ProfileEditAttrResponse?) {
        // Null input throws; callers that must write null wrap this adapter with nullSafe().
        if (profileEditAttrResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, profileEditAttrResponse.name)

        writer.name("value")
        stringAdapter.toJson(writer, profileEditAttrResponse.value)

        writer.endObject()
    }
}

/*
 * Converts ProfileEditAvatarResponse to and from a JSON object holding only the string key
 * imageUrl. fromJson scans every key, keeps the last imageUrl it sees and skips all other keys,
 * then builds the response once the object is closed. toJson writes the single key back.
 */
package com.midelin.app.api.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileEditAvatarResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileEditAvatarResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("imageUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileEditAvatarResponse)"

    override fun fromJson(reader: JsonReader): ProfileEditAvatarResponse {
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once rather than being stored, because imageUrl
                    // cannot be null.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl", "imageUrl", reader
                    )
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching this point with imageUrl still null means the key never appeared; for example,
        // {"url":"a"} fails as a missing property.
        return ProfileEditAvatarResponse(
            imageUrl = imageUrl ?: throw Util.missingProperty(
                "imageUrl", "imageUrl",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, profileEditAvatarResponse: ProfileEditAvatarResponse?) {
        // Null input is rejected; callers needing null support wrap this adapter with nullSafe().
        if (profileEditAvatarResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, profileEditAvatarResponse.imageUrl)

        writer.endObject()
    }
}

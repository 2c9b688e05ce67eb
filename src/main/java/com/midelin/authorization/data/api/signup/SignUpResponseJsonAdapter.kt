/*
 * Reads and writes the JSON object with keys access_token, user_id and expires_at as a
 * SignUpResponse, using one shared String adapter for all three values. fromJson gathers each
 * known key into a nullable local, skips unknown keys, and builds the result only after the whole
 * object is consumed. toJson writes the three keys in a fixed order.
 */
package com.midelin.authorization.data.api.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponse>() {

    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson: 0 access_token, 1 user_id, 2 expires_at.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "user_id",
            "expires_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accessToken")

    /**
     * Capacity 36 is the exact length of GeneratedJsonAdapter(SignUpResponse): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignUpResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpResponse {
        var accessToken: String? = null
        var userId: String? = null
        var expiresAt: String? = null
        reader.beginObject()
        // A key that repeats overwrites its earlier value, and a JSON null for any known key
        // throws at once instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accessToken", "access_token", reader)
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userId", "user_id", reader)
                }
                2 ->
                    expiresAt = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("expiresAt", "expires_at", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which throws here and names both the property
        // and the JSON key.
        return SignUpResponse(
                accessToken = accessToken ?: throw
                        Util.missingProperty("accessToken", "access_token", reader),
                userId = userId ?: throw
                        Util.missingProperty("userId", "user_id", reader),
                expiresAt = expiresAt ?: throw
                        Util.missingProperty("expiresAt", "expires_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("expires_at")
        stringAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}

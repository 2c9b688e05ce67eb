/*
 * Reads and writes UserSearchResponse as a JSON object with a single users key. The list adapter
 * is obtained from Moshi for List<User>, so each element goes through whatever User adapter that
 * Moshi instance resolves. fromJson requires users to be present and non-null and skips every
 * other key; toJson refuses a null response.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class UserSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")
    /**
     * MutableList::class.java is the raw java.util.List class, so Moshi sees the requested type as
     * List<User>.
     */
    private val listOfUserAdapter: JsonAdapter<List<User>> =
        moshi.adapter<List<User>>(
            Types.newParameterizedType(
                MutableList::class.java,
                User::class.java
            ), emptySet(), "users"
        )

    override fun fromJson(reader: JsonReader): UserSearchResponse {
        reader.beginObject()

        var list0: List<User>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list0 = listOfUserAdapter.fromJson(reader)
                    // A JSON null for users fails at once; an empty array is accepted and yields
                    // an empty list.
                    if (list0 == null) {
                        throw Util.unexpectedNull("users", "users", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Reached only when the users key is absent altogether.
        if (list0 == null) {
            throw Util.missingProperty("users", "users", reader)
        } else {
            return UserSearchResponse(list0)
        }
    }

    override fun toString(): String {
        // 40 is the exact length of GeneratedJsonAdapter(UserSearchResponse): 20 + 1 + 18 + 1.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("UserSearchResponse")
        sb.append(')')
        return sb.toString()
    }

    override fun toJson(writer_: JsonWriter, value_: UserSearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("users")
        listOfUserAdapter.toJson(writer_, value_.users)
        writer_.endObject()
    }
}

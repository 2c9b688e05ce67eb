/*
 * Converts User objects to and from JSON objects with Moshi. The constructor gets a String adapter
 * and a nullable String adapter from the given Moshi instance. fromJson walks the object's keys
 * and matches each against the four names in options by index, while toJson always writes the same
 * four keys in a fixed order. Only id is required: a null or absent id raises an error, while
 * avatarUrl, name and badgePermission may be null or missing.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    private var nullableStringAdapter: JsonAdapter<String?>
    private var stringAdapter: JsonAdapter<String>
    /**
     * Index order drives the when branches in fromJson: 0 is id, 1 avatarUrl, 2 name, 3
     * badgePermission; reordering these names without the branches would put values into the wrong
     * fields.
     */
    private var options: JsonReader.Options = JsonReader.Options.of("id", "avatarUrl", "name", "badgePermission")


    init {
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
        // One nullable adapter is shared by all three optional fields; the trailing name only
        // labels the field in error messages.
        nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "avatarUrl")
    }

    override fun toString(): String {
        // 26 is the exact length of the result, GeneratedJsonAdapter(User): 20 + 1 + 4 + 1.
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("User")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        // Each slot stays null until its key is read; a repeated key overwrites the earlier value.
        var string0: String? = null
        var string1: String? = null
        var string2: String? = null
        var string3: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    string0 = stringAdapter.fromJson(reader)
                    // An explicit JSON null for id is rejected here, before the object is
                    // finished.
                    if (string0 == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> string1 = nullableStringAdapter.fromJson(reader)
                2 -> string2 = nullableStringAdapter.fromJson(reader)
                3 -> string3 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Catches an id key that never appeared; a present but null id has already failed inside
        // the loop.
        if (string0 == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        return User(string0, string1, string2, string3)
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            // Null is refused rather than written; a caller that needs a JSON null must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {

            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("avatarUrl")
            nullableStringAdapter.toJson(writer, value_.avatarUrl)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("badgePermission")
            nullableStringAdapter.toJson(writer, value_.badgePermission)
            writer.endObject()
        }
    }
}

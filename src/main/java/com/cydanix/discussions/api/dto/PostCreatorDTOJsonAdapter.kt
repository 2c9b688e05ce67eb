/*
 * Reads and writes PostCreatorDTO JSON through Moshi, taking one non-null and one nullable String
 * adapter from the given Moshi. fromJson gathers the four keys in any order. It rejects a JSON
 * null for id or badgePermission immediately and a missing one after the object ends. toJson
 * always emits all four keys in the same order.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostCreatorDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PostCreatorDTO>() {
    /**
     * selectName indices 0 to 3 map to id, name, avatarUrl and badgePermission in the when
     * branches of fromJson.
     */
    private val options: Options = Options.of("id", "name", "avatarUrl", "badgePermission")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * This is the same String type as stringAdapter, but typed nullable so that a JSON null for
     * name or avatarUrl is kept as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): PostCreatorDTO {
        var id : String? = null
        var name : String? = null
        var avatarUrl : String? = null
        var badgePermission:String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                // A missing name or avatarUrl stays null, since no missingProperty check applies
                // to either.
                2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                3 -> badgePermission = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("badgePermission", "badgePermission", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays on key boundaries.
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // Only id and badgePermission are checked here. For example, {"id":"7"} fails with
        // missingProperty for badgePermission.
        return PostCreatorDTO(id ?: throw Util.missingProperty("id","id",reader), name,
                avatarUrl, badgePermission ?: throw Util.missingProperty("badgePermission",
                "badgePermission", reader));
    }

    override fun toJson(writer: JsonWriter, value_: PostCreatorDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value_.id);
        writer.name("name");
        nullableStringAdapter.toJson(writer, value_.name);
        writer.name("avatarUrl");
        nullableStringAdapter.toJson(writer, value_.avatarUrl);
        writer.name("badgePermission");
        stringAdapter.toJson(writer, value_.badgePermission);
        writer.endObject();
    }

    override fun toString(): String {
        // 36 is exactly the length of "GeneratedJsonAdapter(PostCreatorDTO)": 21 + 14 + 1
        // characters.
        val sb = StringBuilder(36);
        sb.append("GeneratedJsonAdapter(").append("PostCreatorDTO").append(')');
        return sb.toString();
    }
}

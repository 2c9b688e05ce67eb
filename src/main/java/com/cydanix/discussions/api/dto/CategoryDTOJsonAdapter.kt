/*
 * Reads and writes CategoryDTO as a JSON object with two required string fields, id and name,
 * using one shared string adapter. Unknown keys are skipped. A JSON null for either field throws
 * as soon as it is read, and a missing key throws once the object has ended.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for @[JsonClass] annotated [CategoryDTO]
 */
internal class CategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CategoryDTO {
        var id: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and index 1 is name, as ordered in options. A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"id":"a"} reads without error, but this step throws because name stayed null.
        return CategoryDTO(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * A null category is rejected. The output always lists id before name.
     */
    override fun toJson(writer: JsonWriter, category: CategoryDTO?) {
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, category.id)
        writer.name("name")
        stringAdapter.toJson(writer, category.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryDTO)"
    }
}

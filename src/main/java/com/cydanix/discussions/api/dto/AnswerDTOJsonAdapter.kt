/*
 * Converts AnswerDTO to and from a JSON object for Moshi. fromJson matches each key against a
 * fixed option table and reads its value into a local through a shared string, int or image
 * adapter. Unknown keys are skipped. After the object closes it builds the DTO, throwing if id,
 * text, position or votes never arrived. toJson writes all five keys in a fixed order and includes
 * image even when it is null.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for @[JsonClass] annotated [AnswerDTO]
 */
internal class AnswerDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerDTO>() {
    /**
     * Option indices 0 to 4 follow this order and must stay in step with the branches of the when
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "position",
            "votes", "image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "position")

    /**
     * Nullable adapter, so a JSON null for image is accepted rather than raising unexpectedNull as
     * the other fields do.
     */
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): AnswerDTO {
        var id: String? = null
        var text: String? = null
        var position: Int? = null
        var votes: Int? = null
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched option, or -1 for an unknown key. A
            // repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                }
                3 -> {
                    votes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("votes", "votes", reader)
                }
                4 -> {
                    // image is the only field allowed to be missing or null, and it stays null in
                    // both cases.
                    image = nullableImageDTOAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run only after the whole object is consumed. A
        // present-but-null value has already failed inside the loop, so reaching this point with a
        // null local means that key never appeared. For example, {"id":"a","text":"b","votes":1}
        // fails on position.
        return AnswerDTO(
            id ?: throw Util.missingProperty("id", "id", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            position ?: throw Util.missingProperty("position", "position", reader),
            votes ?: throw Util.missingProperty("votes", "votes", reader),
            image
        )
    }

    /**
     * A null DTO is rejected, so callers that may hold null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, answerDTO: AnswerDTO?) {
        if (answerDTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, answerDTO.id)
        writer.name("text")
        stringAdapter.toJson(writer, answerDTO.text)
        writer.name("position")
        intAdapter.toJson(writer, answerDTO.position)
        writer.name("votes")
        intAdapter.toJson(writer, answerDTO.votes)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, answerDTO.image)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnswerDTO)"
    }
}

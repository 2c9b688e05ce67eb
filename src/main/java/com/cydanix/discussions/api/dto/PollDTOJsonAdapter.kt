/*
 * Converts PollDTO to and from JSON through Moshi, using one delegate adapter per field type taken
 * from the Moshi passed to the constructor. fromJson reads the keys in whatever order the object
 * lists them, keeping each in a nullable local. It checks the required fields only after the
 * object closes. toJson always writes all five keys in a fixed order, and toString names the
 * adapter for debugging.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PollDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PollDTO>() {
    /**
     * selectName returns a name's index in this list, so the order here must match the when
     * branches in fromJson (0 is id through 4 is userVotes). An unknown name gives -1.
     */
    private val options: Options = Options.of("id", "question", "answers", "totalVotes",
            "userVotes")
    /**
     * One non-null String adapter serves both id and question.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    private val answersAdapter: JsonAdapter<List<AnswerDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AnswerDTO::class.java), emptySet(), "answers")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalVotes")
    private val userVotesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "userVotes")

    override fun fromJson(reader: JsonReader): PollDTO {
        var id:String? = null
        var question:String? = null
        var answers:List<AnswerDTO>? = null
        var totalVotes:Int? = null
        var userVotes:List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here at once. A key that never appears is
                // caught later, when the PollDTO is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "question", "question", reader)
                2 -> answers = answersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "answers", "answers", reader)
                3 -> totalVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalVotes", "totalVotes", reader)
                // userVotes keeps a JSON null as null, and stays null when the key never appears.
                4 -> userVotes = userVotesAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key must have both its name and its value consumed, so the next
                    // hasNext and selectName start at the following key; an extra "closed": true
                    // is simply dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here was never present in the object, so missingProperty
        // is thrown. A repeated key just keeps the last value read.
        return PollDTO( id ?: throw Util.missingProperty("id", "id", reader),
                question ?: throw Util.missingProperty("question", "question",
                        reader),
                answers ?: throw Util.missingProperty("answers", "answers",
                        reader),
                totalVotes ?: throw Util.missingProperty("totalVotes", "totalVotes",
                        reader), userVotes)
    }

    override fun toJson(writer: JsonWriter, value_: PollDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("answers")
        answersAdapter.toJson(writer, value_.answers)
        writer.name("totalVotes")
        intAdapter.toJson(writer, value_.totalVotes)
        writer.name("userVotes")
        userVotesAdapter.toJson(writer, value_.userVotes)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is exactly the length of "GeneratedJsonAdapter(PollDTO)": 21 + 7 + 1 characters.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("PollDTO").append(')')
        return sb.toString()
    }
}

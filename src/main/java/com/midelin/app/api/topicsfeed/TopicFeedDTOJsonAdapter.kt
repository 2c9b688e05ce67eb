/*
 * Converts TopicFeedDTO to and from a JSON object with nine keys. fromJson reads the keys in any
 * order into nullable locals, using one adapter per value type. It rejects an explicit null for a
 * required key as soon as that key is read, and checks for missing required keys only after the
 * object closes. toJson writes all nine keys in the order of options, passing each value to the
 * same adapters.
 */
package com.midelin.app.api.topicsfeed

import com.midelin.app.api.FeedImageDTO
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicFeedDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TopicFeedDTO>() {

    /**
     * Positions in this list are the numbers in the when in fromJson; reordering the list without
     * the branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "tagId", "rank", "slug", "lastUpdate", "image", "items", "color")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Requests the same String adapter as stringAdapter; only its callers differ, storing the
     * result without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tagId")

    /**
     * rank uses the primitive int type, while nullableIntAdapter below uses the boxed Integer type
     * from javaObjectType so that items can carry null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "rank")

    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "lastUpdate")

    private val feedImageDtoAdapter: JsonAdapter<FeedImageDTO> =
        moshi.adapter(FeedImageDTO::class.java, emptySet(), "image")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "items")

    override fun toString(): String = "GeneratedJsonAdapter(TopicFeedDTO)"

    override fun fromJson(reader: JsonReader): TopicFeedDTO {
        var id: String? = null
        var name: String? = null
        var tagId: String? = null
        var rank: Int? = null
        var slug: String? = null
        var lastUpdate: Date? = null
        var image: FeedImageDTO? = null
        var totalItems: Int? = null
        var color: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                // tagId, lastUpdate, items and color accept JSON null, so a null value and an
                // absent key both end up as null.
                2 -> tagId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    rank = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rank", "rank", reader)
                }
                4 -> {
                    slug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "slug", reader)
                }
                5 -> lastUpdate = dateAdapter.fromJson(reader)
                6 -> {
                    image = feedImageDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                }
                // The local is totalItems, but it fills the items property and is written back
                // under the key items.
                7 -> totalItems = nullableIntAdapter.fromJson(reader)
                8 -> color = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are not consumed by selectName, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are evaluated in order, so when id and name are both missing, the error names
        // id.
        return TopicFeedDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            tagId = tagId,
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            lastUpdate = lastUpdate,
            image = image ?: throw Util.missingProperty("image", "image", reader),
            items = totalItems,
            color = color
        )
    }

    /**
     * With serializeNulls off on the writer, a null tagId, lastUpdate, items or color drops its
     * key from the output.
     */
    override fun toJson(writer: JsonWriter, manifest: TopicFeedDTO?) {
        if (manifest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, manifest.id)
        writer.name("name")
        stringAdapter.toJson(writer, manifest.name)
        writer.name("tagId")
        nullableStringAdapter.toJson(writer, manifest.tagId)
        writer.name("rank")
        intAdapter.toJson(writer, manifest.rank)
        writer.name("slug")
        stringAdapter.toJson(writer, manifest.slug)
        writer.name("lastUpdate")
        dateAdapter.toJson(writer, manifest.lastUpdate)
        writer.name("image")
        feedImageDtoAdapter.toJson(writer, manifest.image)
        writer.name("items")
        nullableIntAdapter.toJson(writer, manifest.items)
        writer.name("color")
        nullableStringAdapter.toJson(writer, manifest.color)
        writer.endObject()
    }
}

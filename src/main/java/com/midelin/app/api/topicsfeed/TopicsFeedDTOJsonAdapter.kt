/*
 * Converts TopicsFeedDTO to and from a JSON object with the keys topic, feed and _links, all
 * required. fromJson passes the topic object to the TopicFeedDTO adapter, the feed array to a
 * generic list-of-maps adapter and the links object to the Links adapter. It then checks that all
 * three keys were present once the object closes. toJson writes the three keys back in that fixed
 * order.
 */
package com.midelin.app.api.topicsfeed

import com.midelin.app.api.feed.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TopicsFeedDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TopicsFeedDTO>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("topic", "feed", "_links")

    private val topicFeedDtoAdapter: JsonAdapter<TopicFeedDTO> =
        moshi.adapter(TopicFeedDTO::class.java, emptySet(), "topic")

    /**
     * Feed entries are read without a schema by Moshi's generic object handling, so JSON numbers
     * arrive as Double; for example, {"count": 3} yields a map with count = 3.0.
     */
    private val listOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            ),
            emptySet(),
            "feed"
        )

    /**
     * The property is links but the JSON key is _links; options and toJson both use _links.
     */
    private val linksAdapter: JsonAdapter<Links> =
        moshi.adapter(Links::class.java, emptySet(), "links")

    override fun toString(): String = "GeneratedJsonAdapter(TopicsFeedDTO)"

    override fun fromJson(reader: JsonReader): TopicsFeedDTO {
        var topic: TopicFeedDTO? = null
        var feed: List<Map<String, Any>>? = null
        var links: Links? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    topic = topicFeedDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic",
                        "topic",
                        reader
                    )

                1 ->
                    feed = listOfMapOfStringAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feed", "feed", reader)

                // Error reports give both the property, links, and the JSON key, _links.
                2 ->
                    links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "links",
                        "_links",
                        reader
                    )

                -1 -> {          // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are evaluated in order, so a body missing both topic and feed reports topic
        // first.
        return TopicsFeedDTO(
            topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
            feed = feed ?: throw Util.missingProperty("feed", "feed", reader),
            links = links ?: throw Util.missingProperty("links", "_links", reader)
        )
    }

    /**
     * Null input throws here; wrap this adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, dto: TopicsFeedDTO?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("topic")
        topicFeedDtoAdapter.toJson(writer, dto.topic)
        writer.name("feed")
        listOfMapOfStringAnyAdapter.toJson(writer, dto.feed)
        writer.name("_links")
        linksAdapter.toJson(writer, dto.links)
        writer.endObject()
    }
}

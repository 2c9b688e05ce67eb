/*
 * Maps the top-level feed JSON object onto FeedDTO, reading "_links" through the Links adapter and
 * "feed" through a list-of-maps adapter built from Moshi's parameterized types. Both keys are
 * required. An explicit null throws as soon as the key is read, and an absent key throws after the
 * object ends. Unknown keys are skipped, and writing puts "_links" before "feed".
 */
package com.midelin.app.api.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("_links", "feed")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(), "links")
    /**
     * The entries are not typed further; with Moshi's standard adapters, nested objects become
     * maps, arrays become lists and JSON numbers become Double values.
     */
    private val feedAdapter: JsonAdapter<List<Map<String, Any>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java)), emptySet(), "feed")

    override fun toString(): String = "GeneratedJsonAdapter(FeedDTO)"

    override fun fromJson(reader: JsonReader): FeedDTO {
        var links: Links? = null
        var feed: List<Map<String, Any>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The Kotlin property name and the JSON key differ, so errors cite both
                    // "links" and "_links".
                    links = linksAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("links", "_links", reader)
                }

                1 -> {
                    feed = feedAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("feed", "feed", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"feed":[]} throws here because "_links" never appeared.
        if (links == null) {
            throw Util.missingProperty("links", "_links", reader)
        }

        if (feed == null) {
            throw Util.missingProperty("feed", "feed", reader)
        }

        return FeedDTO(links, feed)
    }

    override fun toJson(writer: JsonWriter, value: FeedDTO?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("_links")
        linksAdapter.toJson(writer, value.links)

        writer.name("feed")
        feedAdapter.toJson(writer, value.feed)

        writer.endObject()
    }
}

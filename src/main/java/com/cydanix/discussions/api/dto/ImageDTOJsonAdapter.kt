/*
 * Converts ImageDTO to and from JSON by streaming. fromJson walks the object's keys and matches
 * each against the options list by position. It collects the values into nullable locals and
 * builds the DTO only after the object closes. url, width and height are required, so an explicit
 * null or an absent key throws through Util, while mediaType may be null or missing. toJson writes
 * the four keys in a fixed order.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDTO>() {

    /**
     * The index order here picks the branches in fromJson: 0 is url, 1 is width, 2 is height and 3
     * is mediaType.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "width", "height", "mediaType")

    private val urlAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "url")

    /**
     * This one Int adapter serves both width and height.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "width")

    private val internalMediaTypeAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "internalMediaType"
        )

    override fun fromJson(reader: JsonReader): ImageDTO {
        reader.beginObject()
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var internalMediaType: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "width",
                    "width",
                    reader
                )
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "height",
                    "height",
                    reader
                )
                // Null is accepted here, unlike for the three required fields.
                3 -> {
                    internalMediaType = internalMediaTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are found only here, after the whole object is read. For example,
        // {"url":"a","width":1} fails on height.
        return ImageDTO(
            url ?: throw Util.missingProperty("url", "url", reader),
            width ?: throw Util.missingProperty("width", "width", reader),
            height ?: throw Util.missingProperty("height", "height", reader),
            internalMediaType
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("mediaType")
        internalMediaTypeAdapter.toJson(writer, value_.internalMediaType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageDTO)"
    }
}

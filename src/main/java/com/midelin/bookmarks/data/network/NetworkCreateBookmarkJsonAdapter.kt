/*
 * Reads and writes NetworkCreateBookmark JSON. fromJson collects each field into a nullable local
 * and records in a bitmask whether "dateAdded" appeared. It then builds the object through the
 * primary constructor when it did. Otherwise it uses the Kotlin default-arguments constructor,
 * found by reflection and cached in constructorRef. Six string fields are required, while imageUrl
 * and dateAdded may be absent. toJson writes all eight names in a fixed order.
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Moshi adapter for [NetworkCreateBookmark].
 */
@OptIn(ExperimentalStdlibApi::class)
class NetworkCreateBookmarkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkCreateBookmark>() {

    // Cached synthetic constructor used when "dateAdded" is absent.
    @Volatile
    private var constructorRef: Constructor<NetworkCreateBookmark>? = null

    // Selects which JSON fields to parse.
    private val options = JsonReader.Options.of(
        "contentId",
        "contentSiteId",
        "contentType",
        "description",
        "imageUrl",
        "title",
        "url",
        "dateAdded"
    )

    // Adapters for the different types of properties.
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "contentId")
    /**
     * This is the same String type as stringAdapter, but results are not null-checked, so an
     * explicit JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "imageUrl")
    /**
     * The date format is whatever adapter this Moshi instance supplies for Date.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, Util.NO_ANNOTATIONS, "dateAdded")


    override fun fromJson(reader: JsonReader): NetworkCreateBookmark {
        // A local stays null until its key is read, which lets the code tell an absent key from a
        // present one.
        var contentId: String? = null
        var contentSiteId: String? = null
        var contentType: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var url: String? = null
        var dateAdded: Date? = null
        // Bit 7 cleared once "dateAdded" has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null on a required field fails here with unexpectedNull, while
                // an absent key fails later with missingProperty.
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                1 -> contentSiteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentSiteId", "contentSiteId", reader)
                2 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                // If imageUrl is absent, it stays null.
                4 -> imageUrl = nullableStringAdapter.fromJson(reader) // Can be null.
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                7 -> {
                    dateAdded = dateAdapter.fromJson(reader) // Read the date.
                    // This clears bit 7 (0x80), the bit for the eighth constructor parameter. For
                    // example, -1 and 0xffffff7f gives 0xffffff7f, which is -129.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // mask0 equals 0xffffff7f only if "dateAdded" was read, so every argument is known and the
        // normal constructor can be called directly.
        if (mask0 == 0xffffff7f.toInt()) {
            return NetworkCreateBookmark(
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
                contentSiteId = contentSiteId ?: throw Util.missingProperty("contentSiteId", "contentSiteId", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                imageUrl = imageUrl,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                dateAdded = dateAdded
            )
        }

        // "dateAdded" was absent: build through the default-arguments constructor.
        val localConstructor: Constructor<NetworkCreateBookmark> = this.constructorRef
            ?: NetworkCreateBookmark::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Date::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, so its set bit 7 tells the synthetic constructor to use
        // dateAdded's declared default. The trailing null fills the DefaultConstructorMarker slot.
        // If two threads look up the constructor at once, both results are usable, and the last
        // write to constructorRef wins.
        return localConstructor.newInstance(
            contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            contentSiteId ?: throw Util.missingProperty("contentSiteId", "contentSiteId", reader),
            contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            imageUrl,
            title ?: throw Util.missingProperty("title", "title", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            dateAdded,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkCreateBookmark?) {
        // A null value is refused instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("contentSiteId")
        stringAdapter.toJson(writer, value.contentSiteId)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("dateAdded")
        dateAdapter.toJson(writer, value.dateAdded)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "NetworkCreateBookmark" + ")"
}

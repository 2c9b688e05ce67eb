/*
 * Converts OriginalCard objects to and from JSON with Moshi. Each field goes through a per-type
 * adapter obtained once, when the adapter is built. fromJson reads keys in any order into locals
 * and uses a bit mask to track whether attribution, the one field with a default, was seen. It
 * then builds the card with either the plain constructor or Kotlin's defaults constructor, which
 * is looked up by reflection and cached. toJson writes all twelve keys in a fixed order, and a
 * required field that is null or absent makes reading fail with a JsonDataException.
 */
package com.midelin.app.feed.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

class OriginalCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OriginalCard>() {
    /**
     * selectName returns a key's position in this table, and the when branches in fromJson match
     * on that index, so reordering the table breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "description", "attribution", "attributionUrl", "sourceUrl", "fandomUrl", "imageUrl",
            "video", "tags", "date", "themeId")

    /**
     * One adapter is shared by every non-null String field; the trailing name only labels lookup
     * errors and is not the key that gets read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Used only for imageUrl, the one String field that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(),
            "video")

    /**
     * Built from a parameterized type because List::class alone would lose the Tag element type.
     */
    private val tagsAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Tag::class.java), emptySet(), "tags")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    /**
     * Holds the defaults constructor after its first reflective lookup. Volatile makes a value
     * stored by one thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OriginalCard>? = null

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(OriginalCard)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OriginalCard").append(')')
    }

    override fun fromJson(reader: JsonReader): OriginalCard {
        reader.beginObject()
        // All 32 bits start set, meaning "use the default"; a successful read of attribution
        // clears bit 3 (value 8).
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var attribution: String? = null
        var attributionUrl: String? = null
        var sourceUrl: String? = null
        var fandomUrl: String? = null
        var imageUrl: String? = null
        var video: Video? = null
        var tags: List<Tag>? = null
        var date: Date? = null
        var themeId: String? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, for which selectName gives -1, are skipped together with their
                    // whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null field fails here at once, before the
                    // missing-key checks run.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                            "title", reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                            "description", reader)
                }
                3 -> {
                    attribution = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("attribution", "attribution", reader)
                    // Clearing bit 3 records that attribution, the fourth constructor parameter,
                    // was supplied; for example, -1 and the inverse of 8 gives 0xfffffff7.
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    attributionUrl = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("attributionUrl", "attributionUrl", reader)
                }
                5 -> {
                    sourceUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sourceUrl",
                            "sourceUrl", reader)
                }
                6 -> {
                    fandomUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fandomUrl",
                            "fandomUrl", reader)
                }
                7 -> {
                    // imageUrl, video and tags accept a JSON null as is, with no null check.
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    video = videoAdapter.fromJson(reader)
                }
                9 -> {
                    tags = tagsAdapter.fromJson(reader)
                }
                10 -> {
                    date = dateAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date",
                            reader)
                }
                11 -> {
                    themeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("themeId",
                            "themeId", reader)
                }
            }
        }
        reader.endObject()
        // Every field with a default value was present, so the primary constructor is enough
        if (mask0 == 0xfffffff7.toInt()) {
            // The cast cannot fail because bit 3 is cleared only after a non-null attribution was
            // read.
            return OriginalCard(
                    id = id ?: throw missingProperty("id", "id", reader),
                    title = title ?: throw missingProperty("title", "title", reader),
                    description = description ?: throw missingProperty("description", "description",
                            reader),
                    attribution = attribution as String,
                    attributionUrl = attributionUrl ?: throw missingProperty("attributionUrl",
                            "attributionUrl", reader),
                    sourceUrl = sourceUrl ?: throw missingProperty("sourceUrl", "sourceUrl", reader),
                    fandomUrl = fandomUrl ?: throw missingProperty("fandomUrl", "fandomUrl", reader),
                    imageUrl = imageUrl,
                    video = video,
                    tags = tags,
                    date = date ?: throw missingProperty("date", "date", reader),
                    themeId = themeId ?: throw missingProperty("themeId", "themeId", reader)
            )
        } else {
            // The synthetic defaults constructor fills in the fields marked as absent in the mask
            @Suppress("UNCHECKED_CAST") val localConstructor =
                    this.constructorRef
                            ?: OriginalCard::class.java.getDeclaredConstructor(
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Video::class.java,
                                    List::class.java,
                                    Date::class.java,
                                    String::class.java,
                                    Int::class.javaPrimitiveType!!,
                                    DEFAULT_CONSTRUCTOR_MARKER).also {
                                // Caching the Constructor avoids repeating the reflective lookup
                                // for every card read without attribution.
                                this.constructorRef = it
                            }
            // Arguments follow the parameter order, then the mask, then null for the marker
            // parameter. attribution is passed as null and replaced by its default because bit 3
            // is still set. Required fields are checked while the arguments are evaluated, so a
            // missing id throws before any instance is created.
            return localConstructor.newInstance(
                    id ?: throw missingProperty("id", "id", reader),
                    title ?: throw missingProperty("title", "title", reader),
                    description ?: throw missingProperty("description", "description", reader),
                    attribution,
                    attributionUrl ?: throw missingProperty("attributionUrl", "attributionUrl",
                            reader),
                    sourceUrl ?: throw missingProperty("sourceUrl", "sourceUrl", reader),
                    fandomUrl ?: throw missingProperty("fandomUrl", "fandomUrl", reader),
                    imageUrl,
                    video,
                    tags,
                    date ?: throw missingProperty("date", "date", reader),
                    themeId ?: throw missingProperty("themeId", "themeId", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws for a null card instead of writing JSON null; wrapping this adapter with nullSafe()
     * handles that case. Nullable properties are still written, and whether they appear as JSON
     * null depends on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: OriginalCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The order of these calls fixes the key order in the output, independent of the options
        // table.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("attribution")
        stringAdapter.toJson(writer, value_.attribution)
        writer.name("attributionUrl")
        stringAdapter.toJson(writer, value_.attributionUrl)
        writer.name("sourceUrl")
        stringAdapter.toJson(writer, value_.sourceUrl)
        writer.name("fandomUrl")
        stringAdapter.toJson(writer, value_.fandomUrl)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("themeId")
        stringAdapter.toJson(writer, value_.themeId)
        writer.endObject()
    }
}

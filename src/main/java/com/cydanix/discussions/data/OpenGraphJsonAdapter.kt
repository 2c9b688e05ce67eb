/*
 * Converts OpenGraph objects to and from a JSON object with Moshi. fromJson reads each known key
 * into a local and records in a bit mask which defaultable constructor parameters were supplied.
 * It then builds the object with the plain constructor when all of them were present, or otherwise
 * with the defaults constructor, found by reflection and cached, so absent keys get their declared
 * defaults. domain is not a constructor argument and is assigned afterwards, only if its key
 * appeared. toJson writes every property back under the same keys, so its output can be read again
 * by fromJson.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenGraphJsonAdapter(moshi: Moshi) : JsonAdapter<OpenGraph>() {
    /**
     * Key order fixes the index selectName returns, and both the when branches and the mask bit
     * numbers in fromJson depend on it; the JSON key _links fills the links property, so
     * reordering or inserting keys means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "url",
            "siteName",
            "title",
            "description",
            "imageUrl",
            "imageWidth",
            "imageHeight",
            "originalUrl",
            "videoId",
            "videoUrl",
            "videoSecureUrl",
            "videoType",
            "videoWidth",
            "videoHeight",
            "type",
            "dateRetrieved",
            "_links",
            "domain",
        )

    /**
     * Each adapter serves every field of its type, and the last argument only labels lookup
     * errors; url is the one field read with this adapter, and a null result for it is rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "url",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "siteName",
        )

    /**
     * Int::class.javaObjectType asks for the boxed Integer, so a JSON null comes back as null
     * instead of failing as a primitive int adapter would.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "imageWidth",
        )

    private val wikiDateAdapter: JsonAdapter<WikiDate?> =
        moshi.adapter(
            WikiDate::class.java,
            emptySet(),
            "dateRetrieved",
        )

    /**
     * Values arrive as Moshi's generic maps, lists, strings, doubles and booleans rather than
     * typed objects.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "links",
        )

    @Volatile
    private var constructorRef: Constructor<OpenGraph>? = null

    /**
     * When a key repeats, the last value wins, and unknown keys are skipped; a missing or null url
     * throws, while every other field may be absent or null.
     */
    override fun fromJson(reader: JsonReader): OpenGraph {
        var url: String? = null
        var siteName: String? = null
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var originalUrl: String? = null
        var videoId: String? = null
        var videoUrl: String? = null
        var videoSecureUrl: String? = null
        var videoType: String? = null
        var videoWidth: Int? = null
        var videoHeight: Int? = null
        var type: String? = null
        var dateRetrieved: WikiDate? = null
        var links: Map<String, Any?>? = null
        var domain: String? = null
        // domain is not a constructor parameter and has no mask bit, so this flag alone records
        // whether its key was seen.
        var domain_set = false
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // url clears no mask bit; its presence is enforced by the missingProperty checks
                // when the object is built.
                0 ->
                    url =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default, while an absent key keeps it.
                    siteName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                // imageWidth and imageHeight clear no mask bit, so bits 5 and 6 stay set in every
                // outcome, and the comparison value below allows for that.
                5 -> imageWidth = nullableIntegerAdapter.fromJson(reader)
                6 -> imageHeight = nullableIntegerAdapter.fromJson(reader)
                7 -> {
                    originalUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    videoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    videoSecureUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    videoType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    videoWidth = nullableIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    videoHeight = nullableIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    dateRetrieved = wikiDateAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    links = mapAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> {
                    domain = nullableStringAdapter.fromJson(reader)
                    domain_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name has to be skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -130975 is -1 with bits 1 to 4 and 7 to 16 cleared (2+4+8+16 plus 2^17-2^7, which is
        // 130974); bits 0, 5 and 6 are never cleared. Example: JSON without title leaves bit 2
        // set, so mask0 is -130971 and the defaults constructor is used.
        val result: OpenGraph
        // Every property that has a default value was present in the JSON.
        if (mask0 == -130975) {
            result =
                OpenGraph(
                    url =
                        url
                            ?: throw Util.missingProperty("url", "url", reader),
                    siteName = siteName,
                    title = title,
                    description = description,
                    imageUrl = imageUrl,
                    imageWidth = imageWidth,
                    imageHeight = imageHeight,
                    originalUrl = originalUrl,
                    videoId = videoId,
                    videoUrl = videoUrl,
                    videoSecureUrl = videoSecureUrl,
                    videoType = videoType,
                    videoWidth = videoWidth,
                    videoHeight = videoHeight,
                    type = type,
                    dateRetrieved = dateRetrieved,
                    links = links,
                )
        } else {
            // The synthetic defaults constructor fills in the properties that were absent.
            val localConstructor: Constructor<OpenGraph> =
                this.constructorRef
                    ?: OpenGraph::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        WikiDate::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Set bits in mask0 tell the defaults constructor which parameters to replace with
            // their defaults, and the trailing null fills the marker parameter named in the
            // lookup; url is still checked before the call.
            result =
                localConstructor.newInstance(
                    url ?: throw Util.missingProperty("url", "url", reader),
                    siteName,
                    title,
                    description,
                    imageUrl,
                    imageWidth,
                    imageHeight,
                    originalUrl,
                    videoId,
                    videoUrl,
                    videoSecureUrl,
                    videoType,
                    videoWidth,
                    videoHeight,
                    type,
                    dateRetrieved,
                    links,
                    mask0,
                    null,
                )
        }
        // Assigned after construction and only when the key appeared, so a missing domain keeps
        // whatever OpenGraph starts it with, while an explicit null still overwrites it.
        if (domain_set) {
            result.domain = domain
        }

        return result
    }

    /**
     * Writes all eighteen keys in options order and passes null property values to their adapters;
     * whether a name with a null value is emitted follows the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: OpenGraph?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("siteName")
        nullableStringAdapter.toJson(writer, value.siteName)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("imageWidth")
        nullableIntegerAdapter.toJson(writer, value.imageWidth)
        writer.name("imageHeight")
        nullableIntegerAdapter.toJson(writer, value.imageHeight)
        writer.name("originalUrl")
        nullableStringAdapter.toJson(writer, value.originalUrl)
        writer.name("videoId")
        nullableStringAdapter.toJson(writer, value.videoId)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("videoSecureUrl")
        nullableStringAdapter.toJson(writer, value.videoSecureUrl)
        writer.name("videoType")
        nullableStringAdapter.toJson(writer, value.videoType)
        writer.name("videoWidth")
        nullableIntegerAdapter.toJson(writer, value.videoWidth)
        writer.name("videoHeight")
        nullableIntegerAdapter.toJson(writer, value.videoHeight)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("dateRetrieved")
        wikiDateAdapter.toJson(writer, value.dateRetrieved)
        writer.name("_links")
        mapAdapter.toJson(writer, value.links)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value.domain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenGraph)"
}

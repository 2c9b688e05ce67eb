/*
 * Converts AttachmentsDTO to and from JSON for Moshi and handles the constructor defaults.
 * fromJson reads each known key with a list adapter built for its element type and clears one bit
 * of a mask for each key it sees. When all four keys were present, it calls the normal
 * constructor. Otherwise it calls the Kotlin synthetic defaults constructor by reflection, passing
 * the mask so that absent lists take their empty defaults. That reflected constructor is cached in
 * a volatile field shared by all calls.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cydanix.discussions.api.response.User
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.OpenGraph
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [AttachmentsDTO]
 */
internal class AttachmentsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentsDTO>() {

    /**
     * Indices 0 to 3 follow this order and match both the when branches and the mask bits 0 to 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contentImages", "openGraphs", "polls", "atMentions")

    /**
     * The type is built as MutableList<ContentImage> so Moshi can resolve an adapter for the
     * element type. The other three list adapters are built the same way.
     */
    private val listOfContentImageAdapter: JsonAdapter<List<ContentImage>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ContentImage::class.java
            ), emptySet(), "contentImages"
        )

    private val listOfOpenGraphAdapter: JsonAdapter<List<OpenGraph>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                OpenGraph::class.java
            ), emptySet(), "openGraphs"
        )

    private val listOfPollAdapter: JsonAdapter<List<PollDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PollDTO::class.java
            ), emptySet(), "polls"
        )

    private val listOfUserAdapter: JsonAdapter<List<User>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                User::class.java
            ), emptySet(), "atMentions"
        )

    /**
     * The constructor is looked up on the first call that needs defaults and reused afterwards.
     * Because the field is volatile, the cached reference is visible across threads. If two
     * threads race, both do the lookup and store equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<AttachmentsDTO>? = null

    override fun fromJson(reader: JsonReader): AttachmentsDTO {
        // The mask starts as all ones. Bit n is cleared when option n is read, so each bit still
        // set tells the defaults constructor to use the default for that parameter.
        var mask = -1

        var contentImages: List<ContentImage>? = null
        var openGraphs: List<OpenGraph>? = null
        var polls: List<PollDTO>? = null
        var atMentions: List<User>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentImages =
                        listOfContentImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "contentImages",
                            "contentImages",
                            reader
                        )
                    // 1.inv() is all ones except bit 0, so this line clears only the bit for
                    // contentImages.
                    mask = mask and 1.inv()
                }
                1 -> {
                    openGraphs =
                        listOfOpenGraphAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openGraphs",
                            "openGraphs",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    polls = listOfPollAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "polls",
                        "polls",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    atMentions = listOfUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "atMentions",
                        "atMentions",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: if all four keys are read, bits 0 to 3 are cleared, leaving 0xfffffff0. If
        // polls is absent, bit 2 stays set, the mask is 0xfffffff4, and the code takes the
        // reflective path below.
        if (mask == 0xfffffff0.toInt()) {
            // We have all the required arguments, so we can call the constructor directly
            return AttachmentsDTO(
                contentImages!!,
                openGraphs!!,
                polls!!,
                atMentions!!
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<AttachmentsDTO> = constructorRef ?: AttachmentsDTO::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter. Locals that are null
        // because their key was absent have their mask bits set, so the synthetic constructor
        // replaces them with emptyList().
        return localConstructor.newInstance(
            contentImages,
            openGraphs,
            polls,
            atMentions,
            mask,
            null
        )
    }

    /**
     * Every list is written, even an empty one, so the output always has all four keys and reads
     * back through the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: AttachmentsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contentImages")
        listOfContentImageAdapter.toJson(writer, value_.contentImages)
        writer.name("openGraphs")
        listOfOpenGraphAdapter.toJson(writer, value_.openGraphs)
        writer.name("polls")
        listOfPollAdapter.toJson(writer, value_.polls)
        writer.name("atMentions")
        listOfUserAdapter.toJson(writer, value_.atMentions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AttachmentsDTO)"
    }

}

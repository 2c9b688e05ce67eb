/*
 * Converts ContentImage to and from a JSON object, mapping the property imageUrl to the key url.
 * fromJson reads five keys and records in a bit mask whether position was supplied. When it was,
 * the primary constructor is called directly; otherwise the Kotlin defaults constructor is called
 * by reflection, so position takes its declared default. That constructor is looked up once and
 * cached in constructorRef. url, width, height and mediaType are required and non-null, and toJson
 * always writes all five keys.
 */
package com.cydanix.discussions.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ContentImageJsonAdapter(moshi: Moshi) : JsonAdapter<ContentImage>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing here
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContentImage>? = null
    private var options: JsonReader.Options =
        JsonReader.Options.of("url", "width", "height", "mediaType", "position")
    private var stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "imageUrl"
    )
    private var intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "width"
    )


    override fun toString(): String {
        // 34 is the exact length of GeneratedJsonAdapter(ContentImage): 20 + 1 + 12 + 1.
        val sb = java.lang.StringBuilder(34)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("ContentImage")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ContentImage {

        reader.beginObject()
        // All bits set means every defaultable parameter still takes its default; bit 4 (value 16)
        // belongs to position, the fifth constructor parameter.
        var bitMask0 = -1
        // Placeholder for position; when the key is absent it is passed to the defaults
        // constructor, which ignores it because bit 4 is still set.
        var int0: Int? = 0
        var string0: String? = null
        var int1: Int? = null
        var int2: Int? = null
        var string1: String? = null

        while (reader.hasNext()) {
            // Branch indices follow options order: url, width, height, mediaType, position.
            when (reader.selectName(options)) {
                0 -> {
                    string0 = stringAdapter.fromJson(reader)
                    if (string0 == null) {
                        // The error names both the property imageUrl and its JSON key url.
                        throw Util.unexpectedNull("imageUrl", "url", reader)
                    }
                }

                1 -> {
                    int1 = intAdapter.fromJson(reader)
                    if (int1 == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }

                2 -> {
                    int2 = intAdapter.fromJson(reader)

                    if (int2 == null)
                        throw Util.unexpectedNull("height", "height", reader)
                }


                3 -> {
                    string1 = stringAdapter.fromJson(reader)
                    if (string1 == null) {
                        throw Util.unexpectedNull("mediaType", "mediaType", reader)
                    }
                }

                4 -> {
                    int0 = intAdapter.fromJson(reader)
                    if (int0 == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                    // position was present, so the default value is not needed
                    bitMask0 = bitMask0 and 16.inv()
                }


                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // -17 means position was read, so no default is needed and int0 is non-null for the direct
        // call.
        if (bitMask0 == -17) {
            if (string0 == null) {
                throw Util.missingProperty("imageUrl", "url", reader)
            } else if (int1 == null) {
                throw Util.missingProperty("width", "width", reader)
            } else if (int2 == null) {
                throw Util.missingProperty("height", "height", reader)
            } else if (string1 == null) {
                throw Util.missingProperty("mediaType", "mediaType", reader)
            }
            return ContentImage(string0, int1, int2, string1, int0!!)
        } else {
            // The defaults constructor takes the five parameters, then an int mask and a marker,
            // which is why an Int type follows mediaType twice.
            val constructor = constructorRef ?: ContentImage::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

            // Same required-field checks as the other branch; only position may be absent here.
            if (string0 == null) {
                throw Util.missingProperty("imageUrl", "url", reader)
            } else if (int1 == null) {
                throw Util.missingProperty("width", "width", reader)
            } else if (int2 == null) {
                throw Util.missingProperty("height", "height", reader)
            } else if (string1 == null) {
                throw Util.missingProperty("mediaType", "mediaType", reader)
            }
            // With bitMask0 still -1, the constructor replaces int0 with position's default of 0;
            // the trailing null fills the marker slot.
            return constructor.newInstance(string0, int1, int2, string1, int0, bitMask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentImage?) {
        if (value_ == null) {
            // Null is refused rather than written; wrap with nullSafe to emit a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("url")
            stringAdapter.toJson(writer, value_.imageUrl)
            writer.name("width")
            intAdapter.toJson(writer, value_.width)
            writer.name("height")
            intAdapter.toJson(writer, value_.height)
            writer.name("mediaType")
            stringAdapter.toJson(writer, value_.mediaType)
            writer.name("position")
            intAdapter.toJson(writer, value_.position)
            writer.endObject()
        }
    }
}

/*
 * Reads and writes UserAttributes, in which avatar has a Kotlin default and username is required.
 * A bit mask records which defaulted parameters were supplied. When all of them were, the plain
 * constructor is called. Otherwise Kotlin's synthetic defaults constructor is looked up by
 * reflection, cached and invoked, so the default fills the missing avatar. Writing always emits
 * both keys.
 */
package com.midelin.authorization.data.api.attributes

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserAttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username", "avatar")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    @Volatile
    private var constructorRef: Constructor<UserAttributes>? = null

    override fun fromJson(reader: JsonReader): UserAttributes {
        reader.beginObject()
        // Starts with every bit set (-1); bit 1 stands for avatar.
        var mask = 0.inv()
        var username: String? = null
        var avatar: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> username =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> {
                    avatar =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    // avatar was present, so its default-value bit is cleared
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"username":"a","avatar":"b"} ends with mask -3 and uses the plain constructor,
        // while {"username":"a"} leaves mask at -1, so the branch below runs with avatar null.
        return if (mask == -3) {
            if (username != null) {
                UserAttributes(username, avatar as String)
            } else throw Util.missingProperty("username", "username", reader)
        } else {
            // The synthetic constructor takes the real parameters, then the mask and a marker
            // argument passed as null. A set bit makes it ignore the matching argument and apply
            // the default.
            val localConstructorRef = constructorRef ?: UserAttributes::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructorRef.newInstance(
                if (username != null) username
                else throw Util.missingProperty("username", "username", reader),
                avatar,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, attributes: UserAttributes?) {
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, attributes.username)
        writer.name("avatar")
        stringAdapter.toJson(writer, attributes.avatar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserAttributes)"
    }
}

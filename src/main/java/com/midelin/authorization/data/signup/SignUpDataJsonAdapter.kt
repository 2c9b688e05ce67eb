/*
 * Converts SignUpData to and from a JSON object of seven string keys through one shared String
 * adapter. fromJson gathers each key into a nullable local and records in a bit mask whether
 * langCode was present. After the object ends, it calls the primary constructor, or, when langCode
 * was absent, a reflected Kotlin default-arguments constructor so that the en default applies.
 * That constructor is looked up once and cached in constructorRef, and toJson writes all seven
 * keys in a fixed order.
 */
package com.midelin.authorization.data.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SignUpDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpData>() {

    /**
     * selectName returns the index in this list, so the order must match the when branches,
     * username 0 through marketingAllowed 6; langCode is index 4, which matches mask bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
            "email", "birthdate", "langCode", "registrationWikiaId", "marketingAllowed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "username")

    /**
     * Filled by the first reflective lookup; Volatile makes the stored reference visible to other
     * threads, and concurrent first calls may each do the lookup, with the last write kept.
     */
    @Volatile
    private var constructorRef: Constructor<SignUpData>? = null

    /**
     * Capacity 32 is the exact length of GeneratedJsonAdapter(SignUpData): 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SignUpData").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpData {
        // A set bit means use the constructor default for that parameter; starting from -1, every
        // bit is set, and only bit 4 (langCode) is ever cleared.
        var mask0 = -1
        var username: String? = null
        var password: String? = null
        var email: String? = null
        var birthdate: String? = null
        var langCode: String? = null
        var registrationWikiaId: String? = null
        var marketingAllowed: String? = null
        reader.beginObject()
        // Repeated keys overwrite earlier values; a JSON null for any known key throws
        // immediately, langCode included, so a null never selects the default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("username", "username", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("password", "password", reader)
                }
                2 -> {
                    email = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("email", "email", reader)
                }
                3 -> {
                    birthdate = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("birthdate", "birthdate", reader)
                }
                4 -> {
                    langCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("langCode", "langCode", reader)
                    // langCode was present, so the constructor default is not used
                    mask0 = mask0 and 0x10.inv()
                }
                5 ->
                    registrationWikiaId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("registrationWikiaId", "registrationWikiaId",
                                    reader)

                6 -> {
                    marketingAllowed = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("marketingAllowed", "marketingAllowed", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 4 from -1 gives 0xffffffef, so this branch means langCode was read and the
        // cast below cannot fail; input that carries all seven keys, for example, lands here.
        if (mask0 == 0xffffffef.toInt()) {
            return SignUpData(
                    username = username ?: throw
                            Util.missingProperty("username", "username", reader),
                    password = password ?: throw
                            Util.missingProperty("password", "password", reader),
                    email = email ?: throw
                            Util.missingProperty("email", "email", reader),
                    birthdate = birthdate ?: throw
                            Util.missingProperty("birthdate", "birthdate", reader),
                    langCode = langCode as String,
                    registrationWikiaId = registrationWikiaId ?: throw
                            Util.missingProperty("registrationWikiaId", "registrationWikiaId",
                                    reader),
                    marketingAllowed = marketingAllowed ?: throw
                            Util.missingProperty("marketingAllowed", "marketingAllowed", reader)
            )
        } else {
            // Here langCode was absent and the mask is still -1, so the synthetic constructor
            // (seven strings, the Int mask, then the DefaultConstructorMarker) puts en in place of
            // the null langCode passed below; the other parameters have no default, so their set
            // bits have no effect.
            val constructorRef = constructorRef ?:
                    (SignUpData::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                                })
            // Missing required keys still throw before the constructor runs, checked in parameter
            // order, so the first absent one is the one reported.
            return constructorRef.newInstance(
                    username ?: throw Util.missingProperty("username", "username", reader),
                    password ?: throw Util.missingProperty("password", "password", reader),
                    email ?: throw Util.missingProperty("email", "email", reader),
                    birthdate ?: throw Util.missingProperty("birthdate", "birthdate", reader),
                    langCode,
                    registrationWikiaId ?: throw Util.missingProperty("registrationWikiaId",
                    "registrationWikiaId", reader),
                    marketingAllowed ?: throw Util.missingProperty("marketingAllowed",
                    "marketingAllowed", reader),
                    mask0,
                    /* DefaultConstructorMarker */null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SignUpData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // langCode is always written, so a value that took the default serializes with an explicit
        // en.
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("birthdate")
        stringAdapter.toJson(writer, value_.birthdate)
        writer.name("langCode")
        stringAdapter.toJson(writer, value_.langCode)
        writer.name("registrationWikiaId")
        stringAdapter.toJson(writer, value_.registrationWikiaId)
        writer.name("marketingAllowed")
        stringAdapter.toJson(writer, value_.marketingAllowed)
        writer.endObject()
    }
}

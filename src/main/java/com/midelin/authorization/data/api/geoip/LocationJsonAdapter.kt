/*
 * Converts Location to and from JSON with Moshi, matching the three known keys by index through
 * options and skipping any other key. fromJson records in a bit mask which keys it saw. If it saw
 * all three, it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor, which is looked up once by reflection and cached, so missing fields get their
 * declared defaults.
 */
package com.midelin.authorization.data.api.geoip

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode",
      "continentCode", "isEea")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEea")

  @Volatile
  private var constructorRef: Constructor<Location>? = null

  override fun fromJson(reader: JsonReader): Location {
    var countryCode: String? = null
    var continentCode: String? = null
    var isEea: Boolean = false
    // Every bit starts set, and reading a key clears its bit: bit 0 is countryCode, bit 1 is
    // continentCode and bit 2 is isEea. If only continentCode is read, the mask ends as
    // 0xfffffffd.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          continentCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for isEea throws, because the property is a non-null Boolean.
          isEea = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEea", "isEea",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the three low bits are all cleared, so every key was present and no
    // defaults are needed.
    return if (mask0 == 0xfffffff8.toInt()) {
      Location(
          countryCode = countryCode,
          continentCode = continentCode,
          isEea = isEea
      )
    } else {
      val localConstructor: Constructor<Location> = this.constructorRef ?:
          Location::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace. For example, if isEea
      // is missing, bit 2 stays set, and isEea becomes true even though false is passed in.
      localConstructor.newInstance(countryCode, continentCode, isEea, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value.countryCode)
    writer.name("continentCode")
    nullableStringAdapter.toJson(writer, value.continentCode)
    writer.name("isEea")
    booleanAdapter.toJson(writer, value.isEea)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')')
  }
}

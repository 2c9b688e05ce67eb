/*
 * Converts UserAuthData to and from a JSON object with Moshi. fromJson reads the three required
 * strings through a non-null adapter and the two optional ones through a nullable adapter, and it
 * skips unknown keys. A bit mask records which optional keys appeared. When both appear, the
 * primary constructor is called. Otherwise Kotlin's synthetic defaults constructor is found by
 * reflection, cached, and handed the mask.
 */
package com.midelin.authorization.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class UserAuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserAuthData>() {
  /**
   * Each name's index here is the branch number that selectName returns below, so the order must
   * match the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "userId", "authToken",
      "expiresAt", "fandomSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "expiresAt")

  @Volatile
  private var constructorRef: Constructor<UserAuthData>? = null

  override fun fromJson(reader: JsonReader): UserAuthData {
    var username: String? = null
    var userId: String? = null
    var authToken: String? = null
    var expiresAt: String? = null
    var fandomSession: String? = null
    // Bits left set mark defaulted parameters that were absent from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once with unexpectedNull. An absent key fails
        // later with missingProperty.
        0 -> username = stringAdapter.fromJson(reader) ?: throw unexpectedNull("username",
            "username", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId",
            reader)
        2 -> authToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("authToken",
            "authToken", reader)
        3 -> {
          expiresAt = nullableStringAdapter.fromJson(reader)
          // Clears bit 3, which matches expiresAt's parameter index. The key counts as present
          // even when its value was JSON null.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          fandomSession = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both optional keys were seen. If only
    // expiresAt arrived, mask is 0xfffffff7 and the else branch runs.
    if (mask == 0xffffffe7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserAuthData(
          username = username ?: throw missingProperty("username", "username", reader),
          userId = userId ?: throw missingProperty("userId", "userId", reader),
          authToken = authToken ?: throw missingProperty("authToken", "authToken", reader),
          expiresAt = expiresAt,
          fandomSession = fandomSession)
    } else {
      // The extra Int and marker parameters form the synthetic constructor, which applies defaults
      // for every parameter whose mask bit is still set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserAuthData> = this.constructorRef ?:
          UserAuthData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In the 0xfffffff7 case, bit 4 stays set, so fandomSession takes its default null; the
      // trailing null fills the marker argument.
      return localConstructor.newInstance(
          username ?: throw missingProperty("username", "username", reader),
          userId ?: throw missingProperty("userId", "userId", reader),
          authToken ?: throw missingProperty("authToken", "authToken", reader),
          expiresAt,
          fandomSession,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserAuthData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("authToken")
    stringAdapter.toJson(writer, value.authToken)
    // Optional fields are written even when null, and the writer's serializeNulls setting decides
    // whether such a pair appears in the output.
    writer.name("expiresAt")
    nullableStringAdapter.toJson(writer, value.expiresAt)
    writer.name("fandomSession")
    nullableStringAdapter.toJson(writer, value.fandomSession)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserAuthData)"
}

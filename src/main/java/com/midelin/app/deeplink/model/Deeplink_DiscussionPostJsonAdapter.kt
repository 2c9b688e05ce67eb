/*
 * Converts a Deeplink.DiscussionPost to and from a JSON object with Moshi. fromJson reads names in
 * any order, skips unknown ones, and fails on a null or absent siteId, baseUrl, interestName or
 * postId. fromPush and pushRequestId may be left out, and the bit mask mask0 records which of them
 * appeared. When both appeared, the public constructor is called; otherwise the Kotlin defaults
 * constructor is looked up once by reflection, cached in constructorRef, and told through the mask
 * which parameters to default. toJson writes all six fields back in a fixed order.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Deeplink_DiscussionPostJsonAdapter(moshi: Moshi) :
    JsonAdapter<Deeplink.DiscussionPost>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson: 0 for siteId up to 5 for pushRequestId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "siteId",
    "baseUrl",
    "interestName",
    "postId",
    "fromPush",
    "pushRequestId",
  )

  /**
   * Shared by all four required string fields; it hands back null for a JSON null, which fromJson
   * turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "siteId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "fromPush")

  /**
   * Used where a JSON null is kept as null rather than rejected, as for pushRequestId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pushRequestId")

  /**
   * Holds the defaults constructor after its first reflective lookup; being volatile, a stored
   * value is visible to other threads, and two threads racing on the first lookup may both search,
   * with the later store winning.
   */
  @Volatile
  private var constructorRef: Constructor<Deeplink.DiscussionPost>? = null

  /**
   * Capacity 45 is exactly the result's length: 21 for the prefix, 23 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Deeplink.DiscussionPost").append(')') }

  public override fun fromJson(reader: JsonReader): Deeplink.DiscussionPost {
    var siteId: String? = null
    var baseUrl: String? = null
    var interestName: String? = null
    var postId: String? = null
    // Starts as false only so the variable holds a value; if fromPush never appears, bit 4 of
    // mask0 stays set and the constructor uses the class's own default instead of this false.
    var fromPush: Boolean? = false
    var pushRequestId: String? = null
    // Bits cleared here mark the defaulted parameters that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the index in options, or -1 for a name not listed; a key repeated in the JSON
      // overwrites its earlier value.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once through unexpectedNull, a
        // JsonDataException naming the field and the reader's path.
        0 -> siteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId", "siteId",
            reader)
        1 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl",
            reader)
        2 -> interestName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interestName", "interestName", reader)
        3 -> postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId",
            reader)
        4 -> {
          fromPush = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromPush",
              "fromPush", reader)
          // Clears bit 4 (value 16), the position of fromPush among the constructor parameters, to
          // mark it as present.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A JSON null is accepted here and still counts as present, so an explicit null replaces
          // any default.
          pushRequestId = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 (value 32) for pushRequestId, the sixth constructor parameter.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required-field checks come after this, once the whole object has been consumed.
    reader.endObject()
    // Traced from -1, clearing bit 4 gives 0xffffffef, and then clearing bit 5 gives 0xffffffcf,
    // so this test holds only when both fromPush and pushRequestId were read.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Deeplink.DiscussionPost(
          siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
          baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
          interestName = interestName ?: throw Util.missingProperty("interestName", "interestName", reader),
          postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
          fromPush = fromPush as Boolean,
          pushRequestId = pushRequestId,
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Deeplink.DiscussionPost> = this.constructorRef ?:
          Deeplink.DiscussionPost::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required fields are still checked first; mask0 is passed with bit 4 or bit 5 still set
      // for each parameter that was absent, telling the constructor to use its own default there,
      // and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
          baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
          interestName ?: throw Util.missingProperty("interestName", "interestName", reader),
          postId ?: throw Util.missingProperty("postId", "postId", reader),
          fromPush,
          pushRequestId,
          mask0,
          /* DefaultConstructorMarker */ null
          )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; fields are written in this fixed
   * order whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value: Deeplink.DiscussionPost?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    stringAdapter.toJson(writer, value.siteId)
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value.baseUrl)
    writer.name("interestName")
    stringAdapter.toJson(writer, value.interestName)
    writer.name("postId")
    stringAdapter.toJson(writer, value.postId)
    writer.name("fromPush")
    booleanAdapter.toJson(writer, value.fromPush)
    writer.name("pushRequestId")
    // Goes through the nullable adapter, so a null pushRequestId is written without an error.
    nullableStringAdapter.toJson(writer, value.pushRequestId)
    writer.endObject()
  }
}

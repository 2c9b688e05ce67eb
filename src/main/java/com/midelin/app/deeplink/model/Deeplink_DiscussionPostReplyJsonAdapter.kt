/*
 * Converts a Deeplink.DiscussionPostReply to and from a JSON object with Moshi. fromJson reads
 * names in any order, skips unknown ones, and fails on a null or absent siteId, baseUrl,
 * interestName, postId or replyId. fromPush and pushRequestId may be left out, and mask0 tracks
 * which of them were present. When both were present, the public constructor is called; otherwise
 * the Kotlin defaults constructor is found once by reflection, cached in constructorRef, and given
 * the mask so it fills in defaults for the missing ones. toJson writes all seven fields back in a
 * fixed order.
 */
package com.midelin.app.deeplink.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Deeplink_DiscussionPostReplyJsonAdapter(moshi: Moshi) :
    JsonAdapter<Deeplink.DiscussionPostReply>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches: 0 for siteId through 6 for pushRequestId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "siteId",
    "baseUrl",
    "interestName",
    "postId",
    "replyId",
    "fromPush",
    "pushRequestId",
  )

  /**
   * Shared by the five required string fields; it returns null for a JSON null, which fromJson
   * rejects.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "siteId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "fromPush")

  /**
   * Used for pushRequestId, where a JSON null is kept as null rather than raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pushRequestId")

  /**
   * Caches the defaults constructor after its first lookup; being volatile, a stored value is
   * visible to other threads, and concurrent first calls may each search, with the later store
   * winning.
   */
  @Volatile
  private var constructorRef: Constructor<Deeplink.DiscussionPostReply>? = null

  /**
   * Capacity 50 equals the result's length: 21 for the prefix, 28 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Deeplink.DiscussionPostReply").append(')') }

  public override fun fromJson(reader: JsonReader): Deeplink.DiscussionPostReply {
    var siteId: String? = null
    var baseUrl: String? = null
    var interestName: String? = null
    var postId: String? = null
    var replyId: String? = null
    // This false is only a placeholder; if fromPush is absent, bit 5 of mask0 stays set and the
    // constructor's own default is used in its place.
    var fromPush: Boolean? = false
    var pushRequestId: String? = null
    // Bits cleared here mark the defaulted parameters that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the index in options, or -1 for an unknown name; a repeated key overwrites its
      // earlier value.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails immediately through unexpectedNull, which names
        // the field and the reader's path.
        0 -> siteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId", "siteId",
            reader)
        1 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl",
            reader)
        2 -> interestName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interestName", "interestName", reader)
        3 -> postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId",
            reader)
        4 -> replyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyId", "replyId",
            reader)
        5 -> {
          fromPush = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromPush",
              "fromPush", reader)
          // Clears bit 5 (value 32) because fromPush is the sixth constructor parameter, at index
          // 5, marking it as present.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // An explicit JSON null is kept and still counts as present, so it replaces any default.
          pushRequestId = nullableStringAdapter.fromJson(reader)
          // Clears bit 6 (value 64), the position of pushRequestId, the seventh parameter.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required-field checks follow only after the closing brace has been consumed.
    reader.endObject()
    // Traced from -1, clearing bit 5 gives 0xffffffdf, and then clearing bit 6 gives 0xffffff9f,
    // so this test holds only when both optional fields were read.
    if (mask0 == 0xffffff9f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Deeplink.DiscussionPostReply(
          siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
          baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
          interestName = interestName ?: throw Util.missingProperty("interestName", "interestName", reader),
          postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
          replyId = replyId ?: throw Util.missingProperty("replyId", "replyId", reader),
          fromPush = fromPush as Boolean,
          pushRequestId = pushRequestId,
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Deeplink.DiscussionPostReply> = this.constructorRef ?:
          Deeplink.DiscussionPostReply::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required fields are still checked before the call; mask0 goes in with bit 5 or bit 6
      // still set for each absent optional parameter so the constructor substitutes its own
      // default, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
          baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
          interestName ?: throw Util.missingProperty("interestName", "interestName", reader),
          postId ?: throw Util.missingProperty("postId", "postId", reader),
          replyId ?: throw Util.missingProperty("replyId", "replyId", reader),
          fromPush,
          pushRequestId,
          mask0,
          /* DefaultConstructorMarker */ null
          )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; the fields are written in this
   * fixed order whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value: Deeplink.DiscussionPostReply?) {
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
    writer.name("replyId")
    stringAdapter.toJson(writer, value.replyId)
    writer.name("fromPush")
    booleanAdapter.toJson(writer, value.fromPush)
    writer.name("pushRequestId")
    // Goes through the nullable adapter, so a null pushRequestId is written without an error.
    nullableStringAdapter.toJson(writer, value.pushRequestId)
    writer.endObject()
  }
}

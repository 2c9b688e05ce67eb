/*
 * Converts between a JSON object with the keys postCount, title, isLocked, isFollowed and tags and
 * a ThreadInfo. Reading walks the object key by key and matches each name against a fixed option
 * table. Each matched value goes to a per-type delegate that Moshi supplies at construction, and
 * unknown keys are skipped. Values sit in local nullables until endObject and are then checked:
 * isLocked and tags must be present and non-null, while postCount, title and isFollowed may be
 * absent. Writing emits all five keys in a fixed order through the same delegates.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cydanix.discussions.data.tag.TagDTO

/**
 * ``` kotlin
 * // GENERATED CODE
 * ```
 */
public class ThreadInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadInfo>() {
  /**
   * The order of these names sets the indices 0 to 4 that fromJson switches on, so the two must
   * stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("postCount", "title", "isLocked",
      "isFollowed", "tags")

  /**
   * Shared by postCount and title, so both are read and written as nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "postCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLocked")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowed")

  private val tagsAdapter: JsonAdapter<List<TagDTO>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, TagDTO::class.java), emptySet(), "tags")

  override fun fromJson(reader: JsonReader): ThreadInfo {
    var postCount: String? = null
    var title: String? = null
    var isLocked: Boolean? = null
    var isFollowed: Boolean? = null
    var tags: List<TagDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> postCount = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        // An explicit JSON null here fails at once, whereas a missing key fails only after the
        // object has closed.
        2 -> isLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocked",
            "isLocked", reader)
        3 -> isFollowed = nullableBooleanAdapter.fromJson(reader)
        4 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThreadInfo(
        postCount = postCount,
        title = title,
        isLocked = isLocked ?: throw Util.missingProperty("isLocked", "isLocked", reader),
        isFollowed = isFollowed,
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ThreadInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("postCount")
    stringAdapter.toJson(writer, value.postCount)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("isLocked")
    booleanAdapter.toJson(writer, value.isLocked)
    writer.name("isFollowed")
    nullableBooleanAdapter.toJson(writer, value.isFollowed)
    writer.name("tags")
    tagsAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ThreadInfo").append(')')
  }
}

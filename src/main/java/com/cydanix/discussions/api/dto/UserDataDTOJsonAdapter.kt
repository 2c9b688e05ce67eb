/*
 * Maps a JSON object with the keys hasUpvoted, hasReported and permissions to and from
 * UserDataDTO. fromJson collects each recognised key into a local nullable and skips any other
 * key. After the closing brace it builds the DTO, failing if either flag is absent. Both flags
 * share one primitive boolean delegate, while permissions uses a list-of-string delegate and may
 * be null or missing. toJson always writes the three keys in the same order.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ``` kotlin
 * // GENERATED CODE
 * ```
 */
public class UserDataDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserDataDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hasUpvoted", "hasReported",
      "permissions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasUpvoted")

  private val permissionsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "permissions")

  override fun fromJson(reader: JsonReader): UserDataDTO {
    var hasUpvoted: Boolean? = null
    var hasReported: Boolean? = null
    var permissions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is simply overwritten, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> hasUpvoted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasUpvoted",
            "hasUpvoted", reader)
        1 -> hasReported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasReported",
            "hasReported", reader)
        // A missing or null permissions value stays null, which the DTO's permission getters treat
        // as holding no permissions.
        2 -> permissions = permissionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDataDTO(
        hasUpvoted = hasUpvoted ?: throw Util.missingProperty("hasUpvoted", "hasUpvoted", reader),
        hasReported = hasReported ?: throw Util.missingProperty("hasReported", "hasReported",
            reader),
        permissions = permissions
    )
  }

  override fun toJson(writer: JsonWriter, value: UserDataDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasUpvoted")
    booleanAdapter.toJson(writer, value.hasUpvoted)
    writer.name("hasReported")
    booleanAdapter.toJson(writer, value.hasReported)
    writer.name("permissions")
    permissionsAdapter.toJson(writer, value.permissions)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of the label: 21 characters of prefix, 11 for the type name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserDataDTO").append(')')
  }
}

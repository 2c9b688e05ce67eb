/*
 * Converts a JSON object of seven string properties into InterestThemeResponse and back. A single
 * string adapter from the Moshi instance handles every property. fromJson keeps each value in a
 * nullable local while walking the keys, and builds the response only after the object closes.
 * toJson writes the seven keys in one fixed order, whatever order they arrived in. Every property
 * is required: an explicit null fails when it is read, and an absent key fails after the whole
 * object is consumed.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestThemeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterestThemeResponse>() {
  /**
   * The order of these names fixes the indexes selectName returns, so branches 0 through 6 in
   * fromJson must keep this same order.
   */
  private val options = JsonReader.Options.of("imageUrl", "mainBackgroundColor",
      "headerBackgroundColor", "accentBackgroundColor", "mainTextColor", "accentTextColor",
      "statusBarStyle")

  /**
   * This one adapter serves all seven properties, even though only the first property's name is
   * passed.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "imageUrl")

  /**
   * The capacity of 43 is the exact length of the result: 21 characters of prefix, 21 for the type
   * name and one closing parenthesis.
   */
  override fun toString() = buildString(43) {
    append("GeneratedJsonAdapter(").append("InterestThemeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): InterestThemeResponse {
    reader.beginObject()
    var _imageUrl: String? = null
    var _mainBackgroundColor: String? = null
    var _headerBackgroundColor: String? = null
    var _accentBackgroundColor: String? = null
    var _mainTextColor: String? = null
    var _accentTextColor: String? = null
    var _statusBarStyle: String? = null
    // If a key appears twice, the later value wins, because each branch just reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        1 -> _mainBackgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mainBackgroundColor", "mainBackgroundColor", reader)
        2 -> _headerBackgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("headerBackgroundColor", "headerBackgroundColor", reader)
        3 -> _accentBackgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accentBackgroundColor", "accentBackgroundColor", reader)
        4 -> _mainTextColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mainTextColor", "mainTextColor", reader)
        5 -> _accentTextColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accentTextColor", "accentTextColor", reader)
        6 -> _statusBarStyle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "statusBarStyle", "statusBarStyle", reader)
        -1 -> {
          // An unknown key makes selectName return -1 without consuming the name, so both the name
          // and its whole value must be skipped before the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so a missing key is reported only once the object is fully
    // read, and the first absent property in constructor order is the one named.
    return InterestThemeResponse(_imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl",
        reader), _mainBackgroundColor ?: throw Util.missingProperty("mainBackgroundColor",
        "mainBackgroundColor", reader), _headerBackgroundColor ?: throw Util.missingProperty(
        "headerBackgroundColor", "headerBackgroundColor", reader), _accentBackgroundColor ?: throw
        Util.missingProperty("accentBackgroundColor", "accentBackgroundColor", reader),
        _mainTextColor ?: throw Util.missingProperty("mainTextColor", "mainTextColor", reader),
        _accentTextColor ?: throw Util.missingProperty("accentTextColor", "accentTextColor", reader),
        _statusBarStyle ?: throw Util.missingProperty("statusBarStyle", "statusBarStyle", reader))
  }

  override fun toJson(writer: JsonWriter, value_: InterestThemeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("mainBackgroundColor")
    stringAdapter.toJson(writer, value_.mainBackgroundColor)
    writer.name("headerBackgroundColor")
    stringAdapter.toJson(writer, value_.headerBackgroundColor)
    writer.name("accentBackgroundColor")
    stringAdapter.toJson(writer, value_.accentBackgroundColor)
    writer.name("mainTextColor")
    stringAdapter.toJson(writer, value_.mainTextColor)
    writer.name("accentTextColor")
    stringAdapter.toJson(writer, value_.accentTextColor)
    writer.name("statusBarStyle")
    stringAdapter.toJson(writer, value_.statusBarStyle)
    writer.endObject()
  }
}

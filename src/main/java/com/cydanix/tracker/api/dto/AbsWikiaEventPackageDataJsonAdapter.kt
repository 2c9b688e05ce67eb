/*
 * Reads and writes AbsWikiaEventPackageData as a flat JSON object with six required string fields,
 * and one shared string adapter handles every field. fromJson walks the object key by key and uses
 * the options table to map each key to an index. It stores each value in a nullable local and
 * skips keys it does not know. Only after the closing brace does it build the object, and it fails
 * if any field never appeared. toJson writes the same six keys in a fixed order.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AbsWikiaEventPackageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AbsWikiaEventPackageData>() {
  /**
   * The key order here sets the indices 0 to 5 that selectName returns in fromJson, so adding or
   * reordering a key means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "platform_version",
      "app_name", "app_version", "app_hub", "device_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AbsWikiaEventPackageData").append(')') }

  override fun fromJson(reader: JsonReader): AbsWikiaEventPackageData {
    var platform: String? = null
    var platformVersion: String? = null
    var appName: String? = null
    var appVersion: String? = null
    var appHub: String? = null
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here at once, while an absent key is only caught after
        // the loop; if a key appears twice, the later value wins.
        0 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        1 -> platformVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "platform_version", "platform_version", reader)
        2 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_name",
            "app_name", reader)
        3 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_version",
            "app_version", reader)
        4 -> appHub = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_hub", "app_hub",
            reader)
        5 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id",
            "device_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped, so extra keys such as a seventh field are
          // ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked in turn, so the error names the first missing key in declaration
    // order.
    return AbsWikiaEventPackageData(
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        platform_version = platformVersion ?: throw Util.missingProperty("platform_version",
            "platform_version", reader),
        app_name = appName ?: throw Util.missingProperty("app_name", "app_name", reader),
        app_version = appVersion ?: throw Util.missingProperty("app_version", "app_version", reader),
        app_hub = appHub ?: throw Util.missingProperty("app_hub", "app_hub", reader),
        device_id = deviceId ?: throw Util.missingProperty("device_id", "device_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AbsWikiaEventPackageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("platform_version")
    stringAdapter.toJson(writer, value_.platform_version)
    writer.name("app_name")
    stringAdapter.toJson(writer, value_.app_name)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.app_version)
    writer.name("app_hub")
    stringAdapter.toJson(writer, value_.app_hub)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.device_id)
    writer.endObject()
  }
}

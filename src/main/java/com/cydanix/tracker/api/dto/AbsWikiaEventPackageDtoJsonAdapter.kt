/*
 * Reads and writes AbsWikiaEventPackageDto as a JSON object with the keys data and events, handing
 * each value to a nested adapter taken from Moshi. fromJson collects both values into nullable
 * locals, skips unknown keys, and builds the object after endObject, requiring both keys. toJson
 * writes data first, then events.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AbsWikiaEventPackageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AbsWikiaEventPackageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "events")

  private val dataAdapter: JsonAdapter<AbsWikiaEventPackageData> =
      moshi.adapter(AbsWikiaEventPackageData::class.java, emptySet(), "data")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can use the AbsWikiaEventDto
   * adapter for each list entry instead of treating the list as raw.
   */
  private val eventsAdapter: JsonAdapter<List<AbsWikiaEventDto>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, AbsWikiaEventDto::class.java), emptySet(),
      "events")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AbsWikiaEventPackageDto").append(')') }

  override fun fromJson(reader: JsonReader): AbsWikiaEventPackageDto {
    var data_: AbsWikiaEventPackageData? = null
    var events: List<AbsWikiaEventDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The local is named data_, and that name, not the JSON key, is the first argument in the
        // error message.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty events array is accepted; only a missing or null key fails.
    return AbsWikiaEventPackageDto(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AbsWikiaEventPackageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("events")
    eventsAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}

/*
 * Reads and writes SuggestionsImpression as a JSON object with eight keys. fromJson walks the
 * object once, maps each key to an index through options, and decodes its value with one of four
 * delegate adapters obtained from the given Moshi. After the object closes, it checks that all
 * eight were seen and then calls the constructor. No bit mask or reflective constructor is needed,
 * since no property has a default. toJson writes the same keys in declaration order.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class SuggestionsImpressionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuggestionsImpression>() {
  /**
   * selectName returns a key's position in this list, so this order fixes the indexes 0 to 7 used
   * in fromJson; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enteredPhrase", "suggestions",
      "timestamp", "beaconId", "app", "siteId", "siteDomain", "suggestionId")

  /**
   * Shared by all five String properties; the last argument only names a property for error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "enteredPhrase")

  /**
   * Built as a parameterized type so that Moshi resolves the element adapter for Suggestion.
   */
  private val suggestionsAdapter: JsonAdapter<List<Suggestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Suggestion::class.java),
      emptySet(), "suggestions")

  private val timestampAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  /**
   * Uses the primitive int type, matching the non-null siteId property.
   */
  private val siteIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "siteId")

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(")
      .append("SuggestionsImpression").append(')') }

  override fun fromJson(reader: JsonReader): SuggestionsImpression {
    reader.beginObject()
    var enteredPhrase: String? = null
    var suggestions: List<Suggestion>? = null
    var timestamp: Date? = null
    var beaconId: String? = null
    var app: String? = null
    var siteId: Int? = null
    var siteDomain: String? = null
    var suggestionId: String? = null
    while (reader.hasNext()) {
      // A repeated key is decoded again and the later value wins; an explicit JSON null for a
      // known key throws at once rather than at the missing-property checks.
      when (reader.selectName(options)) {
        0 -> {
          enteredPhrase = stringAdapter.fromJson(reader)
          if (enteredPhrase == null) {
            throw Util.unexpectedNull("enteredPhrase", "enteredPhrase", reader)
          }
        }
        1 -> {
          suggestions = suggestionsAdapter.fromJson(reader)
          if (suggestions == null) {
            throw Util.unexpectedNull("suggestions", "suggestions", reader)
          }
        }
        2 -> {
          timestamp = timestampAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
        }
        3 -> {
          beaconId = stringAdapter.fromJson(reader)
          if (beaconId == null) {
            throw Util.unexpectedNull("beaconId", "beaconId", reader)
          }
        }
        4 -> {
          app = stringAdapter.fromJson(reader)
          if (app == null) {
            throw Util.unexpectedNull("app", "app", reader)
          }
        }
        5 -> {
          siteId = siteIdAdapter.fromJson(reader)
          if (siteId == null) {
            throw Util.unexpectedNull("siteId", "siteId", reader)
          }
        }
        6 -> {
          siteDomain = stringAdapter.fromJson(reader)
          if (siteDomain == null) {
            throw Util.unexpectedNull("siteDomain", "siteDomain", reader)
          }
        }
        7 -> {
          suggestionId = stringAdapter.fromJson(reader)
          if (suggestionId == null) {
            throw Util.unexpectedNull("suggestionId", "suggestionId", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked in declaration order, so when several keys are absent only the first of them is
    // reported.
    if(enteredPhrase == null) throw Util.missingProperty("enteredPhrase", "enteredPhrase", reader)
    if(suggestions == null) throw Util.missingProperty("suggestions", "suggestions", reader)
    if(timestamp == null) throw Util.missingProperty("timestamp", "timestamp", reader)
    if(beaconId == null) throw Util.missingProperty("beaconId", "beaconId", reader)
    if(app == null) throw Util.missingProperty("app", "app", reader)
    if(siteId == null) throw Util.missingProperty("siteId", "siteId", reader)
    if(siteDomain == null) throw Util.missingProperty("siteDomain", "siteDomain", reader)
    if(suggestionId == null) throw Util.missingProperty("suggestionId", "suggestionId", reader)
    // All locals are smart-cast to non-null here; siteId.toInt() only unboxes the Int that was
    // read.
    return SuggestionsImpression(
        enteredPhrase,
        suggestions,
        timestamp,
        beaconId,
        app,
        siteId.toInt(),
        siteDomain,
        suggestionId
    )
  }

  /**
   * Each value is written with the same delegate that fromJson reads it with, so formats such as
   * timestampAdapter's Date encoding match on a round trip.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestionsImpression?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enteredPhrase")
    stringAdapter.toJson(writer, value_.enteredPhrase)
    writer.name("suggestions")
    suggestionsAdapter.toJson(writer, value_.suggestions)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.name("beaconId")
    stringAdapter.toJson(writer, value_.beaconId)
    writer.name("app")
    stringAdapter.toJson(writer, value_.app)
    writer.name("siteId")
    siteIdAdapter.toJson(writer, value_.siteId)
    writer.name("siteDomain")
    stringAdapter.toJson(writer, value_.siteDomain)
    writer.name("suggestionId")
    stringAdapter.toJson(writer, value_.suggestionId)
    writer.endObject()
  }
}

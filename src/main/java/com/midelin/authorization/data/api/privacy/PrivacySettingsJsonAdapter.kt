/*
 * Converts PrivacySettings objects to and from JSON objects keyed by eleven property names.
 * Reading walks the object once, storing each known value and clearing one bit per property in a
 * mask. The mask then decides between the plain constructor and a reflective constructor that lets
 * PrivacySettings fill in defaults for absent keys. Writing emits every property in a fixed order.
 * The only state shared between calls is the cached reflective constructor.
 */
package com.midelin.authorization.data.api.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivacySettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrivacySettings>() {
  /**
   * The capacity of 37 is the exact length of the result (21 + 15 + 1 characters), so the builder
   * never has to grow.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("PrivacySettings")
      append(')')
  }

  /**
   * The position of each name here is the index selectName returns. The order must therefore match
   * the when branches in fromJson and the bit each branch clears, where index n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode",
      "continentCode",
      "regionCode",
      "showPrivacyDialog",
      "trackingOptInByDefault",
      "allowTrackingOptInToggle",
      "socialsRequireAgeValidation",
      "showDoNotSellInfo",
      "minimalAge",
      "trackingOptInRegion",
      "shouldConfirmTrackingOptIn")

  /**
   * Shared by the three nullable string properties: countryCode, continentCode and regionCode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showPrivacyDialog")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minimalAge")

  /**
   * Kept apart from stringAdapter for trackingOptInRegion, the one string property for which
   * fromJson rejects a JSON null.
   */
  private val trackingOptInRegionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "trackingOptInRegion")

  @Volatile
  private var constructorRef: Constructor<PrivacySettings>? = null

  /**
   * Unknown keys are skipped and a repeated key overwrites the earlier value. A JSON null for any
   * Boolean, Int or trackingOptInRegion property throws.
   */
  public override fun fromJson(reader: JsonReader): PrivacySettings {
    // All 32 bits start set, and each branch clears bit n for option index n. For example,
    // countryCode clears bit 0 with 0xfffffffe, and shouldConfirmTrackingOptIn clears bit 10 with
    // 0xfffffbff.
    var mask0 = 0xffffffff.toInt()
    var countryCode: String? = null
    var continentCode: String? = null
    var regionCode: String? = null
    // These placeholder values reach PrivacySettings only through the reflective path when their
    // bit is still set, and there the constructor replaces them with its own defaults.
    var showPrivacyDialog: Boolean = false
    var trackingOptInByDefault: Boolean = false
    var allowTrackingOptInToggle: Boolean = false
    var socialsRequireAgeValidation: Boolean = false
    var showDoNotSellInfo: Boolean = false
    var minimalAge: Int = 0
    var trackingOptInRegion: String? = null
    var shouldConfirmTrackingOptIn: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is stored as is and still clears the bit, so an explicit null replaces any
          // default for this property; the same holds for continentCode and regionCode.
          countryCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          continentCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          regionCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          showPrivacyDialog = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPrivacyDialog",
              "showPrivacyDialog", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          trackingOptInByDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingOptInByDefault",
              "trackingOptInByDefault", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          allowTrackingOptInToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowTrackingOptInToggle",
              "allowTrackingOptInToggle", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          socialsRequireAgeValidation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialsRequireAgeValidation",
              "socialsRequireAgeValidation", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          showDoNotSellInfo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDoNotSellInfo",
              "showDoNotSellInfo", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          minimalAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimalAge", "minimalAge",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // Because null is rejected here, a cleared bit 9 guarantees a non-null value, which the
          // !! in the direct constructor call depends on.
          trackingOptInRegion = trackingOptInRegionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingOptInRegion",
              "trackingOptInRegion", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          shouldConfirmTrackingOptIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldConfirmTrackingOptIn",
              "shouldConfirmTrackingOptIn", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has exactly the low eleven bits clear, so this branch runs only when every key
    // appeared. For example, a body lacking only minimalAge leaves 0xfffff900, with bit 8 still
    // set, and takes the reflective branch.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PrivacySettings(
        countryCode = countryCode,
        continentCode = continentCode,
        regionCode = regionCode,
        showPrivacyDialog = showPrivacyDialog,
        trackingOptInByDefault = trackingOptInByDefault,
        allowTrackingOptInToggle = allowTrackingOptInToggle,
        socialsRequireAgeValidation = socialsRequireAgeValidation,
        showDoNotSellInfo = showDoNotSellInfo,
        minimalAge = minimalAge,
        trackingOptInRegion = trackingOptInRegion!!,
        shouldConfirmTrackingOptIn = shouldConfirmTrackingOptIn
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PrivacySettings> =
          this.constructorRef ?: PrivacySettings::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it}
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
          countryCode,
          continentCode,
          regionCode,
          showPrivacyDialog,
          trackingOptInByDefault,
          allowTrackingOptInToggle,
          socialsRequireAgeValidation,
          showDoNotSellInfo,
          minimalAge,
          trackingOptInRegion,
          shouldConfirmTrackingOptIn,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all eleven properties in the same order as the read options. Null strings are passed to
   * stringAdapter unchanged, while a null value as a whole is rejected rather than written as JSON
   * null.
   */
  public override fun toJson(writer: JsonWriter, value: PrivacySettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("continentCode")
    stringAdapter.toJson(writer, value.continentCode)
    writer.name("regionCode")
    stringAdapter.toJson(writer, value.regionCode)
    writer.name("showPrivacyDialog")
    booleanAdapter.toJson(writer, value.showPrivacyDialog)
    writer.name("trackingOptInByDefault")
    booleanAdapter.toJson(writer, value.trackingOptInByDefault)
    writer.name("allowTrackingOptInToggle")
    booleanAdapter.toJson(writer, value.allowTrackingOptInToggle)
    writer.name("socialsRequireAgeValidation")
    booleanAdapter.toJson(writer, value.socialsRequireAgeValidation)
    writer.name("showDoNotSellInfo")
    booleanAdapter.toJson(writer, value.showDoNotSellInfo)
    writer.name("minimalAge")
    intAdapter.toJson(writer, value.minimalAge)
    writer.name("trackingOptInRegion")
    trackingOptInRegionAdapter.toJson(writer, value.trackingOptInRegion)
    writer.name("shouldConfirmTrackingOptIn")
    booleanAdapter.toJson(writer, value.shouldConfirmTrackingOptIn)
    writer.endObject()
  }
}

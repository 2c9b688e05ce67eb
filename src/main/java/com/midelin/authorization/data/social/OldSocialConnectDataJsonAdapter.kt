/*
 * Converts OldSocialConnectData to and from a JSON object with the keys socialToken and network,
 * handing each value to an adapter obtained from the Moshi instance. Reading fills two nullable
 * locals while walking the object, then builds the data class only when both were seen. Writing
 * emits both fields in a fixed order.
 */
package com.midelin.authorization.data.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OldSocialConnectDataJsonAdapter(moshi: Moshi) : JsonAdapter<OldSocialConnectData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("socialToken", "network")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "socialToken")

    private val networkAdapter: JsonAdapter<Network> =
        moshi.adapter(Network::class.java, emptySet(), "network")

    override fun fromJson(reader: JsonReader): OldSocialConnectData {
        var socialToken: String? = null
        var network: Network? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for socialToken, 1 for network and -1 for any other key. A key
            // that appears twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is caught only after
                // the loop.
                0 -> socialToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("socialToken", "socialToken", reader)
                1 -> network = networkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("network", "network", reader)
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"socialToken":"x"} ends the loop with network still null, so
        // missingProperty is thrown.
        return OldSocialConnectData(
            socialToken = socialToken ?: throw Util.missingProperty("socialToken", "socialToken", reader),
            network = network ?: throw Util.missingProperty("network", "network", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OldSocialConnectData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()

            name("socialToken")
            stringAdapter.toJson(this, value_.socialToken)

            name("network")
            networkAdapter.toJson(this, value_.network)

            endObject()
        }
    }

    override fun toString(): String =
        StringBuilder(42).append("GeneratedJsonAdapter(").append("OldSocialConnectData").append(')').toString()
}

/*
 * Moshi adapter that decodes HexColor-qualified JSON strings into color ints through colorParser;
 * only reading is supported.
 */
package com.midelin.app.interests.network

import app.storage.ColorParser
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ColorAdapter(private val colorParser: ColorParser) {

    @HexColor
    @FromJson
    fun fromJson(color: String): Int = colorParser.parseColor(color)

    @ToJson
    fun toJson(@HexColor color: Int): String = throw UnsupportedOperationException()
}

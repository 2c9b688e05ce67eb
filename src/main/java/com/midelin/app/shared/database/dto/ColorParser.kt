/*
 * Turns color strings into ARGB ints through AndroidColorParser. It has a strict form that lets
 * parse failures propagate, a nullable form, and a form that falls back to white or transparent.
 */
package com.midelin.app.shared.database.dto

import android.graphics.Color
import javax.inject.Inject

class ColorParser @Inject constructor(
    private val androidColorParser: AndroidColorParser
) {

    fun parse(color: String): Int =
        androidColorParser.parse(color)

    /**
     * Any exception thrown while parsing yields null instead of reaching the caller.
     */
    fun parseNullable(color: String?): Int? =
        try {
            androidColorParser.parse(color)
        } catch (e: Exception) {
            null
        }

    /**
     * For example, an unparseable string with TRANSPARENT returns Color.TRANSPARENT, which is 0.
     */
    fun parseWithDefault(color: String?, defaultColor: DefaultColor): Int =
        try {
            androidColorParser.parse(color)
        } catch (e: Exception) {
            when (defaultColor) {
                DefaultColor.WHITE -> Color.WHITE
                DefaultColor.TRANSPARENT -> Color.TRANSPARENT
            }
        }

    enum class DefaultColor {
        WHITE,
        TRANSPARENT
    }
}

/*
 * Passes color strings to Android's Color.parseColor, which throws on unrecognised input.
 */
package app.storage

import android.graphics.Color

class AndroidColorParser {
    fun parseColor(color: String?): Int = Color.parseColor(color)
}

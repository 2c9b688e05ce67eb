/*
 * Injectable wrapper over Color.parseColor, which throws on unrecognised or malformed color
 * strings.
 */
package com.midelin.app.shared.database.dto

import android.graphics.Color
import javax.inject.Inject

class AndroidColorParser @Inject constructor() {

    fun parse(color: String?): Int =
        Color.parseColor(color)
}

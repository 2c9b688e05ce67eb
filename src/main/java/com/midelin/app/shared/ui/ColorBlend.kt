/*
 * Blends two colors per channel in a soft-light style, keeping the second color's alpha.
 */
package com.midelin.app.shared.ui

import android.graphics.Color

class ColorBlend {

    fun softLight(color1: Int, color2: Int): Int {
        fun blend(a: Int, b: Int): Int {
            val old = a / 255f
            val new = b / 255f
            // With o and n in 0..1 this is (1 - 2n)·o² + 2·o·n, e.g. a=128, b=255 gives about
            // 0.75, truncated to 191.
            val result = ((1 - new * 2) * old * old + old * 2 * new) * 255
            return result.toInt()
        }
        return Color.argb(Color.alpha(color2),
            blend(Color.red(color1), Color.red(color2)),
            blend(Color.green(color1), Color.green(color2)),
            blend(Color.blue(color1), Color.blue(color2)))
    }
}

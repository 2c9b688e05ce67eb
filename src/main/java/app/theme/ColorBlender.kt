/*
 * Blends two ARGB colors one channel at a time with 2sd + (1 − 2d)s², where s comes from the first
 * color and d from the second; alpha is taken from the second color.
 */
package app.theme

import android.graphics.Color

class ColorBlender {

    fun blendColors(color1: Int, color2: Int): Int {
        val endA = Color.alpha(color2)

        val endR = ChannelBlend.blendChannel(Color.red(color1), Color.red(color2))
        val endG = ChannelBlend.blendChannel(Color.green(color1), Color.green(color2))
        val endB = ChannelBlend.blendChannel(Color.blue(color1), Color.blue(color2))

        return Color.argb(endA, endR, endG, endB)
    }

    private object ChannelBlend {

        fun blendChannel(srcColor: Int, dstColor: Int): Int {
            // The channel is scaled to 0..1, blended, multiplied by 255 and truncated. The result
            // equals s² + 2ds(1 − s), so it stays within 0..255. Example: s = 128 and d = 255 give
            // about 0.752 × 255, which truncates to 191.
            return blendChannel(srcColor / 255.0f, dstColor / 255.0f)
        }

        private fun blendChannel(normalizedSrcColor: Float, normalizedDstColor: Float): Int {
            return (
                    (2 * normalizedSrcColor * normalizedDstColor
                            + (1 - 2 * normalizedDstColor) * normalizedSrcColor * normalizedSrcColor)
                            * 255
                    ).toInt()
        }
    }
}

/*
 * Builds paint settings that tint an image per theme. The first is a greyscale colour matrix,
 * scaled and brightened by values chosen from the theme's tint blend mode. The second is a
 * Porter-Duff transfer mode picked from the same blend mode. HARD_LIGHT gets 0.6, 32 and OVERLAY;
 * every other mode gets 1.0, 64 and MULTIPLY.
 */
package com.midelin.app.glide.transformations

import android.graphics.ColorMatrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.midelin.app.theme.BlendMode
import com.midelin.app.theme.Theme

class ThemeFilterFactory {

    fun createColorMatrix(theme: Theme): ColorMatrix {
        val colorMatrix = ColorMatrix().apply {
            // Remove all color from the image.
            setSaturation(0f)
        }

        val factor = when (theme.tintBlendMode) {
            BlendMode.HARD_LIGHT -> {
                0.6f
            }
            else -> {
                1.0f
            }
        }

        val addedValue = when (theme.tintBlendMode) {
            BlendMode.HARD_LIGHT -> {
                32.0f
            }
            else -> {
                64.0f
            }
        }

        // Scale the color rows and brighten them by a fixed offset.
        val cm = colorMatrix.array

        // Offsets are in 0–255 channel units, so a pixel with every channel at 100 becomes 60 + 32
        // = 92 under HARD_LIGHT and 164 otherwise. The alpha row is copied unchanged.
        colorMatrix.set(
            floatArrayOf(
                cm[0] * factor, cm[1] * factor, cm[2] * factor, cm[3] * factor, cm[4] * factor + addedValue,
                cm[5] * factor, cm[6] * factor, cm[7] * factor, cm[8] * factor, cm[9] * factor + addedValue, // green
                cm[10] * factor, cm[11] * factor, cm[12] * factor, cm[13] * factor, cm[14] * factor + addedValue,
                cm[15],
                cm[16],
                cm[17],
                cm[18],
                cm[19]
            )
        )
        return colorMatrix
    }

    fun createXfermode(theme: Theme): PorterDuffXfermode {
        return when (theme.tintBlendMode) {
            BlendMode.HARD_LIGHT -> PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
            else -> {
                // Other blend modes fall back to multiply
                PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
            }
        }
    }
}

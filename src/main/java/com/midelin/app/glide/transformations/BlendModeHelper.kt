/*
 * Builds paint settings that imitate a theme's tint blend mode: a grayscale color matrix that is
 * scaled and brightened per mode, and a matching Porter-Duff transfer mode. Both methods branch on
 * HARD_LIGHT versus any other mode, so one theme gives a consistent pair.
 */
package com.midelin.app.glide.transformations

import android.graphics.ColorMatrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.midelin.app.theme.BlendMode
import com.midelin.app.theme.Theme

class BlendModeHelper {

    fun calculateColorMatrix(theme: Theme): ColorMatrix {
        val matrix = ColorMatrix()
        // Saturation 0 gives every RGB row the same luminance weights, so the scaling below acts
        // on a gray image.
        matrix.setSaturation(0f)

        // HARD_LIGHT dims to 60% and adds 32; every other mode keeps full scale and adds 64 on the
        // 0–255 channel range.
        val scale = if (theme.tintBlendMode == BlendMode.HARD_LIGHT) 0.6f else 1.00f
        val increaseBrightness = if (theme.tintBlendMode == BlendMode.HARD_LIGHT) 32f else 64f

        // blend mode fake :)
        val m = matrix.array
        // The alpha row (entries 15–19) is copied unchanged, so transparency is left as it was.
        matrix.set(
            floatArrayOf(
                m[ 0] * scale, m[ 1] * scale, m[ 2] * scale, m[ 3] * scale, m[ 4] * scale + increaseBrightness,
                m[ 5] * scale, m[ 6] * scale, m[ 7] * scale, m[ 8] * scale, m[ 9] * scale + increaseBrightness,
                m[10] * scale, m[11] * scale, m[12] * scale, m[13] * scale, m[14] * scale + increaseBrightness,
                m[15],         m[16],         m[17],         m[18],         m[19]
            )
        )

        return matrix
    }

    fun getXfermode(theme: Theme): PorterDuffXfermode {
        return when (theme.tintBlendMode) {
            // HARD_LIGHT is approximated with OVERLAY; every other mode falls back to MULTIPLY.
            BlendMode.HARD_LIGHT -> PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
            else -> PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        }
    }
}

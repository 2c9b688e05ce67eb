/*
 * Immutable visual theme settings: two colours plus an optional third, three text styles, texture
 * with opacity, mask, gradient and desaturation flags, and tint blend mode.
 */
package com.midelin.app.theme

import androidx.annotation.ColorInt

data class Theme(
        val id: String,
        @ColorInt val color1: Int,
        @ColorInt val color2: Int,
        @ColorInt val color3: Int?,
        val textStyle1: TextStyle,
        val textStyle2: TextStyle,
        val textStyle3: TextStyle,
        val texture: String,
        val textureOpacity: Float,
        val mask: String,
        val hasGradient: Boolean,
        val desaturate: Boolean,
        val tintBlendMode: BlendMode
)

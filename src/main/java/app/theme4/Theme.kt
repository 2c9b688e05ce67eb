/*
 * Immutable theme description with two or three colours, three text styles, a texture, a mask and
 * tint options; color3 may be null.
 */
package app.theme4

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

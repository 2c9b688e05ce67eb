/*
 * Builds a Theme from a ThemeDTO, parsing its color strings through ColorParser and its text
 * styles through TextStyle.fromString.
 */
package com.midelin.app.shared.database.dto

import com.midelin.app.theme.BlendMode
import com.midelin.app.theme.TextStyle
import com.midelin.app.theme.Theme
import javax.inject.Inject

class ThemeDtoConverter @Inject constructor(
    private val colorParser: ColorParser
) {
    /**
     * color1 and color2 use the strict parse, so a malformed value makes the whole conversion
     * throw, while a bad color3 becomes null. Any tintBlendMode other than exactly hard-light maps
     * to MULTIPLY.
     */
    fun convert(themeDTO: ThemeDTO) = Theme(
        id = themeDTO.id,
        color1 = colorParser.parse(themeDTO.color1),
        color2 = colorParser.parse(themeDTO.color2),
        color3 = colorParser.parseNullable(themeDTO.color3),
        textStyle1 = TextStyle.fromString(themeDTO.textStyle1),
        textStyle2 = TextStyle.fromString(themeDTO.textStyle2),
        textStyle3 = TextStyle.fromString(themeDTO.textStyle3),
        textureUrl = themeDTO.texture.url,
        textureOpacity = themeDTO.texture.opacity,
        maskUrl = themeDTO.mask.url,
        hasGradient = themeDTO.imageStyle.isHasGradient,
        shouldDesaturate = themeDTO.imageStyle.desaturate,
        blendMode = if (themeDTO.imageStyle.tintBlendMode == "hard-light") BlendMode.HARD_LIGHT else BlendMode.MULTIPLY
    )
}

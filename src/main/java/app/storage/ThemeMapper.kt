/*
 * Builds a Theme from a stored ThemeDTO. It turns color strings into ints through ColorParser and
 * style names into TextStyle values, and copies texture, mask and image-style settings across
 * unchanged.
 */
package app.storage

import com.midelin.app.shared.database.dto.ThemeDTO
import com.midelin.app.theme.BlendMode
import com.midelin.app.theme.TextStyle
import com.midelin.app.theme.Theme

class ThemeMapper(
        private val colorParser: ColorParser
) {

    fun toTheme(themeDTO: ThemeDTO): Theme {
        // Only the exact string "hard-light" selects HARD_LIGHT; any other value, including an
        // unknown or differently cased one, falls back to MULTIPLY.
        val blendMode = if (themeDTO.imageStyle.tintBlendMode == "hard-light") {
            BlendMode.HARD_LIGHT
        } else {
            BlendMode.MULTIPLY
        }

        // color1 and color2 are parsed strictly and throw on bad input, while color3 becomes null
        // when it cannot be parsed.
        return Theme(
            id = themeDTO.id,
            color1 = colorParser.parseColor(themeDTO.color1),
            color2 = colorParser.parseColor(themeDTO.color2),
            color3 = colorParser.parseColorOrNull(themeDTO.color3),
            textStyle1 = TextStyle.fromString(themeDTO.textStyle1),
            textStyle2 = TextStyle.fromString(themeDTO.textStyle2),
            textStyle3 = TextStyle.fromString(themeDTO.textStyle3),
            texture = themeDTO.texture.url,
            textureOpacity = themeDTO.texture.opacity,
            mask = themeDTO.mask.url,
            hasGradient = themeDTO.imageStyle.isHasGradient,
            desaturate = themeDTO.imageStyle.desaturate,
            tintBlendMode = blendMode
        )
    }

}

package app.storage

import com.midelin.app.shared.database.dto.ThemeDTO
import theme.BlendMode
import theme.TextStyle
import theme.Theme

class ThemeMapper(
        private val colorParser: ColorParser
) {

    fun toTheme(themeDTO: ThemeDTO): Theme {
        // Only the exact string "hard-light" selects HARD_LIGHT; any other value, including a
        // different case, falls back to MULTIPLY.
        val blendMode = if (themeDTO.imageStyle.tintBlendMode == "hard-light") {
            BlendMode.HARD_LIGHT
        } else {
            BlendMode.MULTIPLY
        }

        return Theme(
            id = themeDTO.id,
            color1 = colorParser.parseColor(themeDTO.color1),
            color2 = colorParser.parseColor(themeDTO.color2),
            color3 = colorParser.parseColorOrNull(themeDTO.color3),
            textStyle1 = TextStyle.parse(themeDTO.textStyle1),
            textStyle2 = TextStyle.parse(themeDTO.textStyle2),
            textStyle3 = TextStyle.parse(themeDTO.textStyle3),
            textureUrl = themeDTO.texture.url,
            opacity = themeDTO.texture.opacity,
            maskUrl = themeDTO.mask.url,
            gradient = themeDTO.imageStyle.isHasGradient,
            desaturation = themeDTO.imageStyle.desaturate,
            blendMode = blendMode
        )
    }

}

package com.midelin.app.shared.database.dto

import typeutil.JsonName

/**
 * Holds the JSON "themes" array, with each element read as a ThemeDTO.
 */
data class ThemesDTO(@JsonName(name = "themes") val themes: List<ThemeDTO>)

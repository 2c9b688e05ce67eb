/*
 * Moshi-mapped wrapper for the list of ThemeDTO entries in a JSON "themes" field.
 */
package com.midelin.app.shared.database.dto

import com.squareup.moshi.Json

data class ThemesDTO(@Json(name = "themes") val themes: List<ThemeDTO>)

/*
 * The kinds of interest theme, which pick how up-vote accents are coloured.
 */
package com.midelin.app.interests.data

enum class ThemeType {
    DEFAULT_LIGHT,
    CUSTOM
}

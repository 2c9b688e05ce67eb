/*
 * Theme kinds; InterestThemeMapper branches on both when choosing the selected vote colors.
 */
package app.interests4

enum class ThemeKind {
    DEFAULT_LIGHT,
    CUSTOM
}

/*
 * Lists four kinds of screen: default, news, wiki and home.
 */
package app.navigation4

@Suppress("EnumEntryName")
enum class ScreenType {
    DEFAULT,
    NEWS,
    WIKI,
    HOME
}

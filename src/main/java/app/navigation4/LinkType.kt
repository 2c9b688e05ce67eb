/*
 * Lists two link kinds, each with a lowercase label string.
 */
package app.navigation4

@Suppress("SpellCheckingInspection")
enum class LinkType(val label: String) {
    APP("app"),
    DEEP_LINK("deeplink")
}

/*
 * Where a post was opened from; key is the string passed on.
 */
package app.discussions.tracking2

enum class OpenSource(val key: String) {
    DEEPLINK("deeplink"),
    TILE("tile"),
    REPLY_ICON("reply_icon"),
    NOTIFICATION("notification"),
    PROFILE("profile")
}

/*
 * Lists feed item kinds, each paired with a fixed string value.
 */
package app.analytics6

enum class FeedItemType(val value: String) {
    ORIGINAL("orginal"),
    VIDEO("video"),
    AD("ad"),
    IMAGE("image"),
    URL("url")
}

/*
 * Five tabs, each carrying a fixed position from zero through four.
 */
package app.tabs

enum class TabType(val position: Int) {

    FEED(0),
    SEARCH(1),
    DISCOVER(2),
    BOOKMARKS(3),
    NOTIFICATIONS(4)
}

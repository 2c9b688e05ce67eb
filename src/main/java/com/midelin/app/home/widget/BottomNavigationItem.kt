/*
 * Bottom navigation tabs, each with a fixed position from 0 to 4.
 */
package com.midelin.app.home.widget

enum class BottomNavigationItem(val position: Int) {
    FEED(0),
    SEARCH(1),
    DISCOVER(2),
    BOOKMARKS(3),
    NOTIFICATIONS(4)
}

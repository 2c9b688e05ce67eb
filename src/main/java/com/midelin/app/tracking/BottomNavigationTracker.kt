/*
 * Reports bottom-bar tab clicks. Every method sends the action "click" under "bottom-bar" with the
 * tab name as the label; for example, openDiscover sends "discover".
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class BottomNavigationTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "bottom-bar") {

    fun openHome() {
        onEvent("click", "home")
    }

    fun openGlobalSearch() {
        onEvent("click", "global-search")
    }

    fun openDiscover() {
        onEvent("click", "discover")
    }

    fun openBookmarks() {
        onEvent("click", "bookmarks")
    }

    fun openNotifications() {
        onEvent("click", "notifications")
    }
}

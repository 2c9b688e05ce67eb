/*
 * Records bottom-bar taps under "bottom-bar": each tab sends action "click" and a label naming the
 * tab.
 */
package app.analytics4

import analytics.dummy.EventTracker

class BottomBarEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "bottom-bar") {

    fun homeClick() = trackEvent("click", "home")

    fun globalSearchClick() = trackEvent("click", "global-search")

    fun discoverClick() = trackEvent("click", "discover")

    fun notificationsClick() = trackEvent("click", "notifications")

    fun bookmarksClick() = trackEvent("click", "bookmarks")

}

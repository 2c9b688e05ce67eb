/*
 * Records profile-screen clicks under "app-profile" through the inherited trackEvent, except
 * profileOpen.
 */
package app.analytics4

import analytics.dummy.EventTracker

class AppProfileEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "app-profile") {
    /**
     * A field is needed because a plain constructor parameter is not visible in member functions.
     * Only profileOpen reads it.
     */
    private val eventTracker = eventTracker

    fun openSettings() = trackEvent("click", "settings")
    fun openMenu() = trackEvent("click", "open-menu")
    fun openEdit() = trackEvent("click", "open-edit")
    /**
     * Passes three strings straight to the raw tracker, with "fandom-discovery" first, bypassing
     * the inherited trackEvent.
     */
    fun profileOpen() = eventTracker.trackEvent("fandom-discovery", "click", "profile-open")
    fun selectActivity() = trackEvent("click", "activity-select")
    fun applyFilter() = trackEvent("click", "filter-apply")
    fun openFandom() = trackEvent("click", "open-fandom")
    fun openYourFandoms() = trackEvent("click", "open-your-fandoms")
    fun recentZeroState() = trackEvent("click", "recent-zero-state")
}

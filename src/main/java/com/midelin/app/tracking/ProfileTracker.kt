/*
 * Records profile screen clicks under "app-profile"; each method sends one fixed action and label
 * through the CategoryTracker helper.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

internal class ProfileTracker(private val eventTracker: EventTracker) : CategoryTracker(eventTracker, "app-profile") {

    fun openSettings() = onEvent("click", "settings")

    fun openFandoms() = onEvent(action = "click", label = "open-your-fandoms")

    fun openActivity() = onEvent(action = "click", label = "activity-select")

    fun openMenu() = onEvent(action = "click", label = "open-menu")

    fun openFandom() = onEvent(action = "click", label = "open-fandom")

    fun filterApplied() =
            onEvent(action = "click", label = "filter-apply")

    fun zeroStateClicked() =
            onEvent(action = "click", label = "recent-zero-state")

    fun openEdit() =
            onEvent(action = "click", label = "open-edit")

    /**
     * Calls the stored EventTracker directly with "fandom-discovery" as its first argument instead
     * of going through the "app-profile" helper; this is the only use of the private eventTracker
     * field.
     */
    fun openDiscovery() =
            eventTracker.onEvent("fandom-discovery", "click", "profile-open")
}

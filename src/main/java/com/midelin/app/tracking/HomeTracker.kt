/*
 * Records pull-to-refresh on the home screen as a pull event under the home category.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class HomeTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "home") {

    fun pullToRefresh() =
        onEvent("pull", "refresh-pull")
}

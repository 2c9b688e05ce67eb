package app.analytics4

import analytics.dummy.EventTracker
import app.ui.extensions.empty

class FirstBootEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "first-boot") {
    /**
     * The action repeats the category name, and the label is String.empty.
     */
    fun firstBoot() = trackEvent("first-boot", String.empty)
}

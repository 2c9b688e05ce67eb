/*
 * Reports the user's accept or reject click on the GDPR opt-in as a click event in the "gdpr"
 * category.
 */
package com.midelin.app.gdpr

import com.midelin.gdpr.GdprTracker
import com.cydanix.tracker.EventTracker

class FandomGdprTracker(
    private val eventTracker: EventTracker
) : GdprTracker {

    override fun trackOptInAccept() {
        eventTracker.onEvent("gdpr", "click", "opt-in-accept")
    }

    override fun trackOptInReject() {
        eventTracker.onEvent("gdpr", "click", "opt-in-reject")
    }
}

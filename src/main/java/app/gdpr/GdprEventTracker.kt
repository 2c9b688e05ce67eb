/*
 * Reports the user's opt-in dialog choice as a gdpr click event labelled accept or reject.
 */
package app.gdpr

import analytics.dummy.EventTracker
import optin.OptInDialogListener

class GdprEventTracker(private val eventTracker: EventTracker) : OptInDialogListener {
    override fun onOptIn() = eventTracker.trackEvent("gdpr", "click", "opt-in-accept")

    override fun onOptOut() = eventTracker.trackEvent("gdpr", "click", "opt-in-reject")
}

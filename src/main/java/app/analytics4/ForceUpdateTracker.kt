/*
 * Reports force-update screens under category "force-update". Only trackImpression sends
 * String.empty as its label.
 */
package app.analytics4

import analytics.dummy.EventTracker
import app.ui.extensions.empty

class ForceUpdateTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "force-update") {
  fun trackDialogClick() = trackEvent("click", "dialog")

  fun trackDialogImpression() = trackEvent("impression", "dialog")

  fun trackImpression() = trackEvent("impression", String.empty)
}

/*
 * Sends a single lightbox share event, with the caller's action string first and "share" as the
 * fixed label.
 */
package app.analytics4

import analytics.dummy.EventTracker

class LightboxEventTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "lightbox") {

    fun trackShare(action: String) =
        trackEvent(action, "share")
}

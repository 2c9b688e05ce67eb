/*
 * Reports a pull-to-refresh under category "home".
 */
package app.analytics4

import analytics.dummy.EventTracker

class HomeTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "home") {
  fun trackPullRefresh() {
    trackEvent("pull", "refresh-pull")
  }
}

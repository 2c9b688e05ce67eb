/*
 * Calls EventTracker directly rather than through BaseTracker, repeating category
 * "fandom-discovery" in each call with three arguments, so force is never passed.
 */
package app.analytics4

import analytics.dummy.EventTracker

class FandomDiscoveryTracker(private val eventTracker: EventTracker) {

  fun trackShortcutOpen() = eventTracker.trackEvent("fandom-discovery", "click", "shortcut-open")

  fun trackFeedShortcut() = eventTracker.trackEvent("fandom-discovery", "click", "feed-shortcut")

  fun trackRefresh() = eventTracker.trackEvent("fandom-discovery", "swipe", "feed-refresh")

}

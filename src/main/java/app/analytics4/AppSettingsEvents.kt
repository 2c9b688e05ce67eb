/*
 * Records the silent-notification toggle under "app-settings", with the action telling enable from
 * disable over a shared label.
 */
package app.analytics4

import analytics.dummy.EventTracker

class AppSettingsEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "app-settings") {
    fun enableSilentNotifications() = trackEvent("enable", "silent-notifications")
    fun disableSilentNotifications() = trackEvent("disable", "silent-notifications")
}

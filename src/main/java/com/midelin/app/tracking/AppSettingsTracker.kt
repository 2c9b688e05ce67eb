/*
 * Records toggling of silent notifications under "app-settings". The action is "enable" or
 * "disable", and the label is always "silent-notifications".
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class AppSettingsTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "app-settings") {

    fun enableSilentNotifications() {
        onEvent("enable", "silent-notifications")
    }

    fun disableSilentNotifications() {
        onEvent("disable", "silent-notifications")
    }
}

/*
 * Records profile-edit clicks under "app-profile-edit". Every event uses action "click" and a
 * label naming the control.
 */
package app.analytics4

import analytics.dummy.EventTracker

class AppProfileEditEvents(eventTracker: EventTracker) :
        BaseTracker(eventTracker, "app-profile-edit") {
    fun changeAvatar() = trackEvent("click", "change-avatar")
    fun saveChanges() = trackEvent("click", "save-changes")
    fun changeBio() = trackEvent("click", "change-bio")
    fun usernameClicked() = trackEvent("click", "username-clicked")
}

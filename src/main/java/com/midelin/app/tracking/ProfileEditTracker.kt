/*
 * Records clicks on the profile edit screen (saving, username, bio and avatar) under
 * "app-profile-edit"; each call sends one event with a fixed label.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

internal class ProfileEditTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "app-profile-edit") {

    fun saveChanges() = onEvent(action = "click", label = "save-changes")

    fun usernameClicked() = onEvent("click", "username-clicked")

    fun changeBio() = onEvent("click", "change-bio")

    fun changeAvatar() = onEvent("click", "change-avatar")

}

/*
 * Actions the presenter asks the screen to perform for navigation and dialogs.
 */
package com.midelin.app.profile.interests

interface ProfileInterestsView {
    fun openInterest(id: String)
    fun openDiscover()
    fun displayUnfollowConfirmationDialog(interestId: String, interestName: String)
}

/*
 * Actions the presenter asks the screen to perform: navigation and the unfollow dialog.
 */
package app.profile.interests

interface ProfileInterestsView {

    fun openInterest(id: String)
    fun openEditor()
    fun showUnfollowDialog(interestId: String, interestName: String)
}

/*
 * Lists the screen operations the edit presenter calls; displayAvatar takes Any because it
 * receives both the profile's avatarUrl and a parsed Uri.
 */
package com.midelin.app.profile.edit

interface ProfileEditView {

    fun displayBio(bio: String)

    fun displayAvatar(image: Any)

    fun displayUsername(username: String)

    fun displayError(isNetworkError: Boolean)

    fun openGallery()

    fun setSaveButtonEnabled(isEnabled: Boolean)

    fun showProgressDialog()

    fun cancelProgressDialog()

    fun finishEditing()

    fun showUnsavedChangesDialog()

}

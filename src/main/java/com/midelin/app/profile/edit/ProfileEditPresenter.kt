/*
 * Drives the profile edit screen by keeping a local EditableUserProfile of pending avatar and bio
 * edits and asking ProfileChangeManager to compare it with the saved profile. That comparison
 * decides the save button state and whether going back needs a confirmation. Loading, resizing and
 * saving run as Rx streams on io or computation schedulers and report back on the main scheduler.
 * All view calls go through the nullable view, so they are skipped while no view is set, and view
 * must be set before loadProfile for the progress and header calls to reach the screen.
 */
package com.midelin.app.profile.edit

import android.net.Uri

import com.midelin.app.image.ImageResizer
import com.midelin.app.profile.UserProfile
import com.midelin.app.profile.UserProfileResult
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.data.LocalImage

class ProfileEditPresenter(
    private val profileChangeManager: ProfileChangeManager,
    private val schedulerProvider: SchedulerProvider,
    private val imageResizer: ImageResizer
) {

    var view: ProfileEditView? = null

    /**
     * Holds only the user's pending edits; it starts empty and each change replaces it with a
     * copy, so the manager always compares a whole new value.
     */
    private var editableUserProfile: EditableUserProfile = EditableUserProfile()

    fun backAction() {
        // Whether back shows a dialog or finishes depends entirely on the manager's comparison of
        // these pending edits.
        if (profileChangeManager.hasUnsavedChanges(editableUserProfile)) {
            view?.showUnsavedChangesDialog()
        } else {
            view?.finishEditing()
        }
    }

    fun loadProfile(force: Boolean = false) {
        view?.showProgressDialog()
        profileChangeManager
            .loadProfile(force)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                view?.cancelProgressDialog()
                when (it) {
                    is UserProfileResult.Success -> {
                        // a freshly loaded profile drops any pending avatar change
                        editableUserProfile = editableUserProfile.copy(avatar = null, bio = it.userProfile.bio)
                        // The header shows the loaded profile itself, not the pending edits.
                        presentHeader(it.userProfile)
                        // Re-evaluated after the reset, since dropping a pending avatar can change
                        // whether anything is unsaved.
                        setSaveButtonState()
                    }
                    is UserProfileResult.NetworkError -> view?.displayError(true)
                    is UserProfileResult.Error -> view?.displayError(false)
                }
            }
    }

    fun editAvatar() {
        view?.openGallery()
    }

    fun setAvatar(image: LocalImage) {
        // The resized image, not the picked one, becomes the pending avatar, and it is the one
        // previewed below.
        imageResizer.resizeImageToMaxSizeObservable(
            image,
            PROFILE_IMAGE_MAX_SIZE,
            PROFILE_IMAGE_QUALITY
        )
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.main())
            .subscribe { resized ->
                editableUserProfile = editableUserProfile.copy(avatar = resized)
                view?.displayAvatar(Uri.parse(resized?.uriString))
                setSaveButtonState()
            }
    }

    fun setBio(bio: String) {
        editableUserProfile = editableUserProfile.copy(bio = bio)
        setSaveButtonState()
    }

    fun saveChanges() {
        view?.showProgressDialog()
        profileChangeManager
            .saveChanges(editableUserProfile)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { result ->
                when (result) {
                    NetworkError -> view?.displayError(true)
                    Error -> view?.displayError(false)
                    Success -> view?.finishEditing()
                    NoChange -> {
                    }
                }
            }
    }

    fun getSavedProfile(): UserProfile = profileChangeManager.getSavedProfile()

    private fun presentHeader(userProfile: UserProfile) {
        view?.displayAvatar(userProfile.avatarUrl)
        view?.displayUsername(userProfile.username)
        // A profile without a bio is shown as empty text.
        view?.displayBio(userProfile.bio ?: "")
    }

    private fun setSaveButtonState() {
        // Called after every edit and every load, so the button follows the manager's latest
        // answer for the current pending edits.
        view?.setSaveButtonEnabled(profileChangeManager.hasUnsavedChanges(editableUserProfile))
    }

    fun bioChanged(): Boolean = profileChangeManager.bioChanged(editableUserProfile)

    fun avatarChanged(): Boolean = profileChangeManager.avatarChanged(editableUserProfile)

    companion object {
        // These two values are passed to ImageResizer as the avatar size limit and quality.
        const val PROFILE_IMAGE_MAX_SIZE = 300
        const val PROFILE_IMAGE_QUALITY = 90
    }
}

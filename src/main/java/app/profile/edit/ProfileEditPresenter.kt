/*
 * Keeps the pending profile edits and connects ProfileEditView with ProfileEditor. Loading and
 * saving run on the io scheduler and deliver results on the main one. Each edit replaces the
 * EditableUserProfile state and rechecks whether saving is enabled. The view must be attached
 * before loadProfile to receive results, and calls made while no view is attached are skipped.
 */
package app.profile.edit

import android.net.Uri
import app.image.ImageResizer
import app.profile.UserProfile
import app.profile.UserProfileResult
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.data.FileImage

internal class ProfileEditPresenter(
    private val profileChangeManager: ProfileEditor,
    private val schedulerProvider: SchedulerProvider,
    private val imageResizer: ImageResizer
) {

    private var view: ProfileEditView? = null

    /**
     * The only state that edits change; each change replaces it through copy.
     */
    private var state = EditableUserProfile()

    private fun renderProfile(userProfile: UserProfile) {
        view?.showAvatar(userProfile.avatarUrl)
        view?.showUsername(userProfile.username)
        view?.showBio(userProfile.bio.orEmpty())
    }

    private fun updateSaveButton() {
        view?.setSaveEnabled(profileChangeManager.hasChanges(state))
    }

    fun onBackClicked() {
        when {
            profileChangeManager.hasChanges(state) -> view?.showUnsavedDialog()
            else -> view?.finishWithResult()
        }
    }

    fun hasAvatarChanges() = profileChangeManager.hasAvatar(state)

    fun hasBioChanges() = profileChangeManager.hasBioChanged(state)

    fun getProfile(): UserProfile? = profileChangeManager.getProfile()

    /**
     * Shows the progress dialog. On success it resets the state to the loaded bio with no pending
     * avatar, then renders the profile and rechecks the save button.
     */
    fun loadProfile(force: Boolean = false) {
        view?.showPicker()
        profileChangeManager.loadProfile(force)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                view?.dismissPicker()
                when (it) {
                    is UserProfileResult.Success -> {
                        state = state.copy(
                            avatar = null,
                            bio = it.userProfile.bio
                        )
                        renderProfile(it.userProfile)
                        updateSaveButton()
                    }
                    is UserProfileResult.Offline -> view?.showSaveError(true)
                    is UserProfileResult.Failure -> view?.showSaveError(false)
                }
            }
    }

    /**
     * Maps each save outcome to a view call. CloseEvent finishes the screen and NoChange does
     * nothing. Updated shows the offline toast and Failed shows the generic one.
     */
    fun submitEdits() {
        view?.showPicker()
        profileChangeManager.saveChanges(state)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { event ->
                when (event) {
                    NoChange -> Unit
                    Updated -> view?.showSaveError(true)
                    CloseEvent -> view?.finishWithResult()
                    Failed -> view?.showSaveError(false)
                }
            }
    }

    fun onAvatarClicked() {
        view?.pickAvatar()
    }

    fun onAvatarSelected(image: FileImage) {
        // Resizes the image off the main thread, then stores the result as the pending avatar and
        // previews it from its URI string.
        imageResizer.resize(image, 300, 90).subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.main()).subscribe {
                state = state.copy(avatar = it)
                view?.showAvatar(Uri.parse(it?.getUriString()))
                updateSaveButton()
            }
    }

    fun onBioChanged(bio: String) {
        state = state.copy(bio = bio)
        updateSaveButton()
    }

    fun attachView(view: ProfileEditView?) {
        this.view = view
    }

    fun getView(): ProfileEditView? = view

    companion object ProfilePresenterCompanion
}

/*
 * Callbacks the presenter uses to drive the edit screen; ProfileEditFragment implements them.
 */
package app.profile.edit

interface ProfileEditView {

    fun showAvatar(image: Any?)

    fun showUsername(username: String)

    fun pickAvatar()

    fun showSaveError(offline: Boolean)

    fun setSaveEnabled(enabled: Boolean)

    fun showUnsavedDialog()

    fun showBio(bio: String)

    fun finishWithResult()

    fun showPicker()

    fun dismissPicker()
}

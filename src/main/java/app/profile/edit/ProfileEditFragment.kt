/*
 * Runs the profile edit screen. It copies the user id and profile from its arguments into the
 * injected UserContext, attaches itself to ProfileEditPresenter and forwards clicks and bio text
 * to it. The presenter calls back through ProfileEditView to render the profile and to enable or
 * disable the save button. Picking an avatar takes three steps keyed by request codes: a storage
 * permission request (2), a gallery activity (1) and a crop activity (3). Every Rx subscription
 * goes into one CompositeDisposable, which is cleared in onDestroyView.
 */
package app.profile.edit

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.analytics4.EventsProvider
import app.core.PermissionUtils
import app.core2.ScopedFragment
import app.injection4.UserContext
import app.media.MediaAttachment
import app.profile.UserProfile
import app.ui.ProgressDialogFragment
import app.ui.extensions.addTo
import app.ui.extensions.withArguments
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.load
import com.midelin.app.R
import com.midelin.app.imagecrop.ImageCropActivity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.cydanix.commons.gallery.WikiGalleryActivity
import com.cydanix.discussions.data.FileImage
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class ProfileEditFragment : ScopedFragment(R.layout.fragment_profile_edit), ProfileEditView {

    private val presenter: ProfileEditPresenter by inject()
    private val tracker: EventsProvider by inject()
    private val viewModel: UserContext by inject()
    private val disposables = CompositeDisposable()
    /**
     * Keeps the avatar and bio listeners from being subscribed twice on one view. onDestroyView
     * resets it so that a recreated view subscribes again.
     */
    private var avatarListenersSubscribed = false

    private val avatar: ImageView by bindView(R.id.profile_image)
    private val avatarEdit: FrameLayout by bindView(R.id.profile_image_edit)
    private val usernameLabel: TextView by bindView(R.id.username)
    private val bioEdit: EditText by bindView(R.id.bio)
    private val saveButton: TextView by bindView(R.id.profile_edit_save)
    private val backButton: ImageView by bindView(R.id.profile_back_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the presenter is attached so that UserContext holds the user id before
        // loadProfile starts.
        readArguments()

        presenter.attachView(this)
        presenter.loadProfile()

        backButton.clicks().subscribe { presenter.onBackClicked() }.addTo(disposables)
        saveButton.clicks().subscribe { submitProfile() }.addTo(disposables)
        usernameLabel.clicks().subscribe {
            tracker.profileEditEvents().usernameClicked()
        }.addTo(disposables)
    }

    /**
     * Sends the analytics events before submitEdits. The avatar and bio checks read the
     * presenter's edit state as it was before saving.
     */
    private fun submitProfile() {
        tracker.profileEditEvents().saveChanges()
        if (presenter.hasAvatarChanges()) {
            tracker.profileEditEvents().changeAvatar()
        }
        if (presenter.hasBioChanges()) {
            tracker.profileEditEvents().changeBio()
        }
        presenter.submitEdits()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
    }

    private fun readArguments() {
        // The throw fires only when "user_id" is missing. A missing "profile", or one that is not
        // a UserProfile, just stores null.
        arguments?.getString("user_id")?.apply {
            viewModel.authToken = arguments?.getParcelable<Parcelable>("profile") as? UserProfile
            viewModel.userId = this
        } ?: throw IllegalStateException("You must provide user id.")
    }

    /**
     * Detaches the view first, so presenter results that arrive later are dropped by its null-safe
     * view calls. Then it disposes the subscriptions bound to the old views.
     */
    override fun onDestroyView() {
        presenter.attachView(null)
        disposables.clear()
        avatarListenersSubscribed = false
        super.onDestroyView()
    }

    /**
     * A null image keeps the avatar already shown. Subscribing the listeners here means avatar
     * clicks and bio edits reach the presenter only after the first render.
     */
    override fun showAvatar(image: Any?) {
        image?.let {
            avatar.load(
                it,
                resourcePlaceholder = R.drawable.avatar_placeholder,
                circleCrop = true
            )
        }
        if (avatarListenersSubscribed) return
        avatarListenersSubscribed = true
        Observable.merge(
            avatar.clicks(),
            avatarEdit.clicks()
        ).subscribe { presenter.onAvatarClicked() }
            .addTo(disposables)
        // textChangeEvents emits the current text when subscribed and again on each change.
        // renderProfile calls showBio after showAvatar, so the loaded bio also passes through
        // onBioChanged.
        bioEdit.textChangeEvents().subscribe { presenter.onBioChanged(bioEdit.text.toString()) }.addTo(disposables)
    }

    override fun showBio(bio: String) {
        bioEdit.setText(bio)
    }

    override fun showUsername(username: String) {
        usernameLabel.background = null
        usernameLabel.text = username
    }

    override fun pickAvatar() {
        requestAvatarPermission()
    }

    /**
     * Closes the progress dialog first, because load failures and save failures both end here.
     */
    override fun showSaveError(offline: Boolean) {
        dismissPicker()
        Toast.makeText(
            requireContext(),
            if (offline) R.string.no_connection_short else R.string.something_went_wrong_short, Toast.LENGTH_SHORT
        ).show()
    }

    override fun setSaveEnabled(enabled: Boolean) {
        saveButton.isEnabled = enabled
    }

    override fun showUnsavedDialog() {
        // Only the positive button leaves the screen, through finishWithResult, and the pending
        // edits are dropped.
        UnsavedChangesDialog().buildUnsavedDialog(requireContext(), getString(R.string.unsaved_changes_dialog_message)) {
            finishWithResult()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 2 is the storage permission request from requestAvatarPermission; other codes are
        // ignored here.
        if (requestCode == 2) {
            // Continues to the gallery only when exactly one result came back and it was granted.
            // A denial or an empty result array shows a toast instead.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchGallery()
            } else {
                Toast.makeText(activity, R.string.permission_action_required, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Gallery result. A successful pick passes its "imagePath" to the crop screen under
            // code 3; a cancelled result or null data does nothing.
            1 -> {
                data?.let {
                    if (resultCode == Activity.RESULT_OK) {
                        val cropIntent = ImageCropActivity.newIntent(requireContext(), it.getStringExtra("imagePath"))
                        startActivityForResult(cropIntent, 3)
                    }
                }
            }
            3 -> {
                data?.let {
                    // Crop result. It uses only a MediaAttachment stored under "image_data"; any
                    // other value, or null data, is ignored.
                    val imageData = it.getParcelableExtra<Parcelable>("image_data")
                    if (imageData is MediaAttachment) {
                        // Width and height both take the attachment's single dimension value.
                        val fileImage = FileImage(
                            path = imageData.path,
                            mediaType = imageData.mimeType,
                            width = imageData.dimension,
                            height = imageData.dimension
                        )
                        presenter.onAvatarSelected(fileImage)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Lets the host send the back key through the same unsaved-changes check as the back button.
     */
    fun onBackPressed() {
        presenter.onBackClicked()
    }

    private fun launchGallery() {
        val intent = WikiGalleryActivity.createIntent(
            requireContext(),
            "profile_edit_avatar",
            "app-profile"
        )
        startActivityForResult(intent, 1)
    }

    /**
     * Opens the gallery at once when storage permission is already granted. Otherwise
     * onRequestPermissionsResult resumes the flow.
     */
    private fun requestAvatarPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                PermissionUtils.storagePermission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(PermissionUtils.storagePermission),
                2
            )
        } else {
            launchGallery()
        }
    }

    override fun showPicker() {
        // The class-name tag limits the screen to one progress dialog, so overlapping load and
        // save calls do not stack dialogs.
        if (childFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName) == null) {
            ProgressDialogFragment().show(childFragmentManager, ProgressDialogFragment::class.java.simpleName)
        }
    }

    override fun dismissPicker() {
        // Does nothing when no dialog is showing, so dismissPicker can be called repeatedly.
        childFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * Reached both when there are no changes and after a successful save. The host activity gets
     * RESULT_OK with presenter.getProfile() under "profile".
     */
    override fun finishWithResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("profile", presenter.getProfile())
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    companion object ProfileEditFactory {

        /**
         * These are the argument keys that readArguments reads; the profile may be null.
         */
        fun newInstance(userId: String, profile: UserProfile?): ProfileEditFragment {
            return ProfileEditFragment().withArguments("user_id" to userId, "profile" to profile)
        }
    }

}

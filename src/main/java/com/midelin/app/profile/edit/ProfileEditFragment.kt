/*
 * An Android screen for editing a user's avatar and bio, acting as the view for
 * ProfileEditPresenter. It builds its injection component from the user id and optional profile in
 * its arguments, hands itself to the presenter, and forwards clicks and text edits to it. The
 * presenter drives the screen back through the view callbacks: display methods, dialogs, errors
 * and finishEditing. A new avatar passes through a chain of requests (storage permission on API
 * 23+, then gallery pick, then crop) before reaching presenter.setAvatar. All Rx subscriptions
 * share one CompositeDisposable, which is cleared in onDestroyView along with detaching the
 * presenter.
 */
package com.midelin.app.profile.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.load
import com.midelin.app.imagecrop.ImageCropActivity
import com.midelin.app.login.ProgressDialogFragment
import com.midelin.app.profile.UserProfile
import com.midelin.app.profile.di.ProfileEditFragmentComponent
import com.midelin.app.tracking.Tracker
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxbinding3.widget.RxTextView
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.gallery.WikiGalleryActivity
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.data.LocalImage

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import javax.inject.Inject

class ProfileEditFragment : Fragment(), ProfileEditView, BackPressedListener {

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_PROFILE = "profile"
        private const val TRACKING_CATEGORY = "app-profile"
        private const val IMAGE_EVENT = "profile_edit_avatar"

        /**
         * These codes tell results apart in onRequestPermissionsResult and onActivityResult, so
         * each must stay distinct.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 1
        private const val REQUEST_CODE_PERMISSIONS = 2
        private const val REQUEST_CODE_CROP_IMAGE = 3

        /**
         * The id and profile go into the arguments bundle, where onCreateComponent reads them
         * back; profile may be null, but a missing user id makes onCreateComponent throw.
         */
        fun newInstance(userId: String, profile: UserProfile?) =
                ProfileEditFragment().withArgs(
                        KEY_USER_ID to userId,
                        KEY_PROFILE to profile
                )
    }

    @Inject
    lateinit var presenter: ProfileEditPresenter

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var durationProvider: DurationProvider

    @Inject
    lateinit var tracker: Tracker

    private val avatar: ImageView by bindView(R.id.profile_image)
    private val avatarEdit: FrameLayout by bindView(R.id.profile_image_edit)
    private val usernameLabel: TextView by bindView(R.id.username)
    private val bioEdit: EditText by bindView(R.id.bio)
    private val saveButton: TextView by bindView(R.id.profile_edit_save)
    private val backButton: ImageView by bindView(R.id.profile_back_button)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Makes sure displayAvatar wires the avatar and bio listeners only once per view, even when
     * the presenter calls it repeatedly. onDestroyView resets it so that a recreated view gets
     * fresh subscriptions.
     */
    private var avatarListenersSubscribed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before presenter is touched; otherwise reading the lateinit field
        // throws UninitializedPropertyAccessException.
        onCreateComponent()
        presenter.setView(this)
        presenter.loadProfile()

        RxView.clicks(backButton)
                .subscribe { presenter.backAction() }
                .addTo(compositeDisposable)

        RxView.clicks(saveButton)
                .subscribe { saveChanges() }
                .addTo(compositeDisposable)

        RxView.clicks(usernameLabel)
                .subscribe { tracker.profileEditTracker().usernameClicked() }
                .addTo(compositeDisposable)
    }

    /**
     * The tracking events fire before presenter.saveChanges, so bioChanged and avatarChanged are
     * checked against the edits still pending rather than after the save.
     */
    private fun saveChanges() {
        tracker.profileEditTracker().saveChanges()
        if (presenter.bioChanged()) {
            tracker.profileEditTracker().changeBio()
        }

        if (presenter.avatarChanged()) {
            tracker.profileEditTracker().changeAvatar()
        }

        presenter.saveChanges()
    }

    override fun onBackPressed() {
        presenter.backAction()
    }

    /**
     * Returns RESULT_OK with the presenter's saved profile under KEY_PROFILE. The cast to
     * Serializable? picks the Serializable overload of putExtra, and a null profile is passed
     * through as is.
     */
    override fun finishEditing() {
        Intent()
                .apply {
                    putExtra(KEY_PROFILE, presenter.getSavedProfile() as Serializable?)
                }
                .let { activity?.setResult(Activity.RESULT_OK, it) }
        activity?.finish()
    }

    /**
     * clear rather than dispose keeps the same CompositeDisposable usable when onViewCreated
     * subscribes again on a new view.
     */
    override fun onDestroyView() {
        presenter.setView(null)
        compositeDisposable.clear()
        avatarListenersSubscribed = false
        super.onDestroyView()
    }

    /**
     * A null image skips loading but still falls through to the listener setup below. Avatar taps
     * and bio edits therefore reach the presenter only after the first displayAvatar call.
     */
    override fun displayAvatar(image: Any?) {
        image?.let {
            avatar.load(
                    model = it,
                    placeholder = R.drawable.avatar_placeholder,
                    circleCrop = true
            )
        }

        if (avatarListenersSubscribed) return
        avatarListenersSubscribed = true

        Observable.merge(RxView.clicks(avatar),
                RxView.clicks(avatarEdit))
                .subscribe { presenter.editAvatar() }
                .addTo(compositeDisposable)

        // RxBinding's afterTextChangeEvents emits the current text on subscription. The setText in
        // displayBio also triggers it, so the presenter receives the text it just displayed.
        RxTextView.afterTextChangeEvents(bioEdit)
                .subscribe { presenter.setBio(bioEdit.text.toString()) }
                .addTo(compositeDisposable)
    }

    override fun displayUsername(username: String) {
        usernameLabel.background = null
        usernameLabel.text = username
    }

    override fun displayBio(bio: String) {
        bioEdit.setText(bio)
    }

    override fun setSaveButtonEnabled(isEnabled: Boolean) {
        saveButton.isEnabled = isEnabled
    }

    /**
     * The progress dialog is removed first so the toast isn't shown under a still-spinning dialog.
     */
    override fun displayError(isNetworkError: Boolean) {
        cancelProgressDialog()
        Toast.makeText(requireContext(), if (isNetworkError) {
            R.string.no_connection_short
        } else {
            R.string.something_went_wrong_short
        }, Toast.LENGTH_SHORT).show()
    }

    override fun showProgressDialog() {
        // The tag lookup stops a second dialog from stacking on the first; cancelProgressDialog
        // finds it by this same tag.
        if (childFragmentManager.findFragmentByTag("ProgressDialogFragment") == null) {
            ProgressDialogFragment().show(childFragmentManager, "ProgressDialogFragment")
        }
    }

    /**
     * Confirming the dialog leaves through finishEditing, which returns RESULT_OK with whatever
     * profile the presenter last saved.
     */
    override fun showUnsavedChangesDialog() {
        UnsavedChangesDialogProvider().show(
                context = requireContext(),
                message = getString(R.string.unsaved_changes_dialog_message)
        ) { finishEditing() }
    }

    override fun cancelProgressDialog() {
        val dialog = childFragmentManager.findFragmentByTag("ProgressDialogFragment")
        dialog?.let {
            // commitAllowingStateLoss lets the removal go through even after state was saved, for
            // example when an error arrives while the screen is in the background, instead of
            // throwing IllegalStateException.
            childFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Null arguments or a missing user id both fall to the elvis branch and throw. The profile
     * uses as?, so an absent or differently typed extra becomes null rather than failing.
     */
    private fun onCreateComponent() {
        arguments
                ?.getString(KEY_USER_ID)
                ?.let { userId ->
                    val profile = arguments?.getSerializable(KEY_PROFILE) as? UserProfile
                    FandomApplication.app(requireContext())
                            .appComponent()
                            .profileEditFragmentComponent(
                                    ProfileEditFragmentComponent.ProfileEditFragmentModule(userId, profile)
                            )
                            .inject(this)
                } ?: throw IllegalStateException("You must provide user id.")
    }

    override fun openGallery() {
        // Runtime permission requests exist only from API 23 (M); earlier versions grant storage
        // access at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askForGalleryPermission()
        } else {
            startGalleryActivity()
        }
    }

    private fun askForGalleryPermission() {
        if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_CODE_PERMISSIONS)
        } else {
            startGalleryActivity()
        }
    }

    private fun startGalleryActivity() {
        startActivityForResult(
                WikiGalleryActivity
                        .getWikiGalleryIntent(context, IMAGE_EVENT, TRACKING_CATEGORY),
                REQUEST_CODE_PICK_IMAGE
        )
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Only a single granted result opens the gallery. An empty array, which is what a
            // cancelled request returns, or a denial shows the toast instead.
            if (grantResults.size == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startGalleryActivity()
            } else {
                Toast.makeText(activity, R.string.permission_action_required, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE -> {
                // A cancelled pick or a missing intent ends the flow here without starting the
                // crop screen.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val imagePath = data.getStringExtra("imagePath")
                    startActivityForResult(
                            ImageCropActivity.getIntent(requireContext(), imagePath),
                            REQUEST_CODE_CROP_IMAGE)
                }
            }
            // A null intent ends the flow silently. Otherwise the extra is cast straight to
            // ImageData, and its one dimension value is passed as both width and height of the
            // LocalImage.
            REQUEST_CODE_CROP_IMAGE -> data?.let {
                it.getSerializableExtra("image_data")
                        .let { data ->
                            data as ImageCropActivity.ImageData
                            LocalImage(
                                    data.path, data.mimeType,
                                    data.dimension, data.dimension)
                        }
                        .apply {
                            presenter.setAvatar(this)
                        }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}

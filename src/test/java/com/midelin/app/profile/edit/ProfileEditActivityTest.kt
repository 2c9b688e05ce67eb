/*
 * Drives the profile editor end to end under Robolectric, against a backend that is started again
 * before each test. Each test signs in as Reader, opens the profile of user 101, follows the
 * toolbar's edit action into the editor and waits until the bio has loaded. Edits are either saved
 * through the save button and read back from the backend's user-attribute endpoint, or left
 * unsaved so that back shows the discard question. In the avatar test, results pass by hand from
 * the gallery to the editor, from the editor into the crop screen, and from the crop screen back
 * to the editor before the save.
 */
package com.midelin.app.profile.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.core.PermissionUtils
import app.media.MediaAttachment
import com.cydanix.commons.gallery.WikiGalleryActivity
import com.midelin.app.R
import com.midelin.app.imagecrop.ImageCropActivity
import com.midelin.app.profile.ProfileActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens.idleUntil
import com.midelin.app.testing.signIn
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The own profile's editor: a new bio saved on the server, an unsaved one offered for discarding on back, and an avatar picked in the gallery, cropped and uploaded. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {

    /**
     * Base address of the backend that signedIn starts; the save checks fetch user 101's
     * attributes from it.
     */
    private lateinit var url: String
    /**
     * Set by openEditor to the intent the profile started for a result; the bio test needs it to
     * hand the editor's result back to the profile.
     */
    private lateinit var editRequest: Intent

    /**
     * Runs before every test, so each test gets a fresh backend and a stored Reader session before
     * any screen is built.
     */
    @Before
    fun signedIn() {
        url = Backend.start()
        signIn(url, "Reader", "reader-pass")
    }

    /** The reader's own profile and the editor its toolbar opens, with the bio loaded. */
    private fun openEditor(): Pair<ProfileActivity, Activity> {
        // Built for user id 101, the same id whose attributes the save checks later fetch from the
        // backend.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), "101", null)).setup().get()
        val toolbar = profile.findViewById<Toolbar>(R.id.toolbar)
        // Waits until the edit item exists and is visible before triggering it.
        idleUntil("edit entry") { toolbar.menu.findItem(R.id.editButton)?.isVisible == true }
        toolbar.menu.performIdentifierAction(R.id.editButton, 0)
        // The editor is started for a result. The intent is kept and also used to build the
        // editor, so the editor gets the extras the profile passed.
        editRequest = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(ProfileEditActivity::class.java.name, editRequest.component!!.className)
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, editRequest).setup().get()
        // The expected text is the bio stored on the backend. Waiting for it means the loaded
        // value has arrived before a test types a new bio over it.
        idleUntil("bio") { edit.findViewById<EditText>(R.id.bio).text.toString() == "Reads about ships and dragons." }
        return profile to edit
    }

    private fun saveAndClose(edit: Activity) {
        // Enabling the save button happens asynchronously, so the click waits for it.
        idleUntil("save enabled") { edit.findViewById<View>(R.id.profile_edit_save).isEnabled }
        edit.findViewById<View>(R.id.profile_edit_save).performClick()
        // The editor must finish with RESULT_OK, which is the code the profile then receives.
        idleUntil("editor closed") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun aNewBioIsSavedAndShownOnTheProfile() {
        val (profile, edit) = openEditor()
        edit.findViewById<EditText>(R.id.bio).setText("Reads about ships.")
        saveAndClose(edit)

        // Results are not passed between activities here, so the editor's result intent goes to
        // the profile by hand, together with the request it answers.
        shadowOf(profile).receiveResult(editRequest, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertEquals("Reads about ships.", profile.findViewById<TextView>(R.id.profile_bio).text.toString())
        // The escaped quote at the end checks that the stored value ends there. The old bio "Reads
        // about ships and dragons." therefore would not match.
        assertTrue(URL("$url/user-attribute/user/101").readText().contains("Reads about ships.\""))
    }

    @Test
    fun backWithAnUnsavedBioAsksWhetherToDiscardIt() {
        val (_, edit) = openEditor()
        edit.findViewById<EditText>(R.id.bio).setText("Reads about ships.")
        // With a changed bio, back shows a dialog, and the latest dialog is taken to be that
        // question.
        edit.onBackPressed()
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Discard your changes?", question.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aPickedImageIsCroppedRotatedAndUploadedAsTheAvatar() {
        val (_, edit) = openEditor()
        // Storage permission is granted before the click, so that the image button starts the
        // gallery for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storagePermission)
        edit.findViewById<View>(R.id.profile_image_edit).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        val picture = File(edit.cacheDir, "picked.png")
        // A 200 by 120 PNG in the editor's cache directory is the picture that the gallery
        // returns.
        picture.outputStream().use { Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val gallery = Robolectric.buildActivity(WikiGalleryActivity::class.java, pick).setup().get()
        // The gallery starts a screen of its own for a result. Answering that request with the
        // file's URI makes the gallery finish with its own result.
        shadowOf(gallery).receiveResult(shadowOf(gallery).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The gallery's result code and intent are forwarded to the editor, which then starts the
        // crop screen for a result.
        shadowOf(edit).receiveResult(pick, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)

        val cropRequest = shadowOf(edit).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropRequest).setup().get()
        // The test waits until the crop screen's animator shows child 1 before rotating and
        // confirming.
        idleUntil("crop view") { crop.findViewById<ViewAnimator>(R.id.image_crop_view_animator).displayedChild == 1 }
        crop.findViewById<View>(R.id.crop_rotate_clockwise).performClick()
        crop.findViewById<View>(R.id.crop_ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = shadowOf(crop).resultIntent.getParcelableExtra<MediaAttachment>("image_data")!!
        // The cropped result must point at a non-empty file and report a positive dimension.
        assertTrue(File(cropped.path).length() > 0 && cropped.dimension > 0)

        // Once the crop result is back in the editor, saving uploads the avatar, and the stored
        // attributes then hold a path under /avatars/101/.
        shadowOf(edit).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        saveAndClose(edit)
        assertTrue(URL("$url/user-attribute/user/101").readText().contains("/avatars/101/"))
    }
}

/*
 * Raises the remote config's required version code to one above this build's, starts the splash,
 * and polls the main looper until a dialog appears. Remote config defaults belong to a
 * process-wide instance, so the After hook sets the requirement back to 0 for later tests. With
 * the dialog up, the test checks that nothing was started, presses the positive button and reads
 * the store intent it starts.
 */
package app.update2

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.midelin.app.BuildConfig
import com.midelin.app.R
import com.midelin.app.splash.SplashActivity
import com.midelin.app.testing.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The start when the remote config asks for a newer version than this one and the store has none to give: the
 * splash holds the reader on the update dialog, whose button opens the store page and closes the app's screen.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateCheckerTest {

    private val required = "android_required_version_code"

    @After
    fun noRequirement() {
        // A requirement of 0 is below any Android version code, which must be positive, so later
        // starts are never held.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(required to 0))
    }

    @Test
    fun aRequiredVersionTheStoreLacksHoldsTheStartOnTheUpdateDialog() {
        Backend.start()
        // VERSION_CODE + 1 is always newer than this build: a build with code 120 is told to get
        // 121.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(required to BuildConfig.VERSION_CODE + 1))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        var dialog: Dialog? = null
        val end = System.currentTimeMillis() + 10_000
        // Idles the looper before reading the latest dialog so the splash's posted work can show
        // it. After ten seconds the loop stops with dialog still null, and the cast below fails.
        while (dialog == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            dialog = ShadowDialog.getLatestDialog()
            Thread.sleep(20)
        }
        // Checked once the dialog is up, proving that the splash started no other screen.
        assertNull("no screen opens past the splash", shadowOf(splash).nextStartedActivity)

        val button = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(splash.getString(R.string.force_update_alert_button), button.text)
        button.performClick()
        ShadowLooper.idleMainLooper()
        // The store intent uses the market scheme with this app's package name as the id.
        assertEquals("market://details?id=${splash.packageName}", shadowOf(splash).nextStartedActivity.dataString)
        // Pressing the button also finishes the splash.
        assertTrue(splash.isFinishing)
    }
}

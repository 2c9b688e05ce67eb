/*
 * Each test starts the backend stub and builds SignInActivity. signIn fills in the name and
 * password, submits with the keyboard's Done action, then polls the main looper until the caller's
 * done condition holds or ten seconds pass. The session state is read from the
 * UserSessionRepository in the Koin graph, so the assertions check what the app stored, not only
 * what the screen shows.
 */
package com.midelin.app.login.signin

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.session.UserSessionRepository
import com.midelin.app.R
import com.midelin.app.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Signing in with a backend user's name and password closes the screen with OK and leaves the session signed in;
 * a wrong password keeps the screen open with the password-reset dialog and no session; a space typed inside a name stays.
 */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {

    @Before
    fun backend() {
        Backend.start()
    }

    /**
     * done is the caller's stop condition. The activity is returned either way, so a timeout shows
     * up as a failing assertion afterwards rather than as an error here.
     */
    private fun signIn(username: String, password: String, done: (SignInActivity) -> Boolean): SignInActivity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.username).text = username
        val field = activity.findViewById<TextView>(R.id.password)
        field.text = password
        // Lets any work posted by the text changes run before the form is submitted.
        ShadowLooper.idleMainLooper()

        // Submits through the password field's editor action, as Done on the keyboard would,
        // rather than through a button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(activity) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * blockingFirst waits for the first value the observable emits and returns it as the current
     * signed-in flag.
     */
    private fun signedIn() = GlobalContext.get().get<UserSessionRepository>().observeIsAuthenticated().blockingFirst()

    @Test
    fun aKnownUserSignsInFromTheKeyboard() {
        val activity = signIn("Reader", "reader-pass") { it.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(signedIn())
    }

    @Test
    fun aWrongPasswordOffersThePasswordReset() {
        val activity = signIn("Reader", "wrong-pass") {
            // Matches only a dialog that is showing and has a message view. The == true turns the
            // null case, when no dialog exists yet, into false.
            ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(android.R.id.message) != null } == true
        }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(activity.getString(R.string.access_denied_try_again), message.toString())
        assertFalse(activity.isFinishing)
        assertFalse(signedIn())
    }

    @Test
    fun aNameWithASpaceKeepsItAsItIsTyped() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val field = activity.findViewById<EditText>(R.id.username)
        "Old Reader".forEach { field.text.append(it) }

        assertEquals("Old Reader", field.text.toString())
    }
}

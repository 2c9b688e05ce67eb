package com.midelin.app.login.signup

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session.UserSessionRepository
import app.ui.ProgressDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.midelin.app.R
import com.midelin.app.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date

/**
 * The four steps of sign-up against the backend, which checks the username and asks for a proof of work before it
 * registers: a free name ends signed in; a taken one is refused at its step; a blocked email is told who blocked it, why and until when;
 * an email whose local part is one letter is valid.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    private lateinit var activity: SignUpActivity

    @Before
    fun open() {
        Backend.start()
        activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private val next get() = activity.findViewById<TextView>(R.id.menu_sign_button)

    /** Types [text] into the step's field and goes on once the step is valid. */
    private fun step(field: Int, text: String) {
        activity.findViewById<TextView>(field).text = text
        waitFor("valid step") { next.isEnabled }
        next.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Goes through the four steps with [email], [username] and [password], the age confirmed. */
    private fun signUp(email: String, username: String, password: String) {
        step(R.id.email, email)
        step(R.id.username, username)
        step(R.id.password, password)
        activity.findViewById<CheckBox>(R.id.age).isChecked = true
        next.performClick()
    }

    @Test
    fun aFreeUsernameSignsUp() {
        signUp("newcomer@example.com", "Newcomer", "newcomer-pass")

        waitFor("end of sign-up") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(GlobalContext.get().get<UserSessionRepository>().observeIsAuthenticated().blockingFirst())
    }

    @Test
    fun thePasswordStepLeadsToTheAgeStepWithoutSigningUp() {
        step(R.id.email, "newcomer@example.com")
        step(R.id.username, "Newcomer")
        step(R.id.password, "newcomer-pass")

        assertTrue(activity.findViewById<CheckBox>(R.id.age).isShown)
        assertNull("no sign-up under way", activity.supportFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aTakenUsernameIsRefused() {
        step(R.id.email, "another@example.com")
        activity.findViewById<TextView>(R.id.username).text = "Reader"

        val layout = activity.findViewById<TextInputLayout>(R.id.username_layout)
        waitFor("username error") { !layout.error.isNullOrEmpty() }
        assertFalse(next.isEnabled)
    }

    @Test
    fun aBlockedEmailIsToldWhoWhyAndUntilWhen() {
        signUp("blocked@example.com", "Blocked", "blocked-pass")

        waitFor("blocked dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have been blocked", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val ends = SimpleDateFormat("HH:mm dd/MM/yyyy").format(Date.from(Instant.parse("2030-12-31T12:00:00Z")))
        assertEquals("You were blocked by Moderator. Reason: Spam links in posts. The block ends at $ends.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aOneLetterEmailIsAccepted() {
        step(R.id.email, "n@example.com")

        assertTrue(activity.findViewById<TextView>(R.id.username).isShown)
    }
}

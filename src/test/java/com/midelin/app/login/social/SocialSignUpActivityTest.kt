/*
 * Drives the Google sign-up screen, which is opened from the intent that its own
 * createGoogleIntent builds from an offered name, an email and a token. The backend is started
 * before each test, and its address is used for direct HTTP calls. Each test polls the main looper
 * with waitFor and submits the form through doneUntilClosed, which insists on RESULT_OK. It then
 * proves the outcome on the backend itself by signing in with the same Google token. The link test
 * catches the intent the sign-up screen starts for a result and builds the connect screen from
 * that exact intent.
 */
package com.midelin.app.login.social

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.session.UserSessionRepository
import com.midelin.app.R
import com.midelin.app.login.social.connect.SocialConnectActivity
import com.midelin.app.testing.Backend
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A Google account the backend does not know, as the landing screen hands it on: it registers under the offered
 * username, or links to an existing account after that account's password sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignUpActivityTest {

    /**
     * Base address that Backend.start returns; googleSignIn builds its URL from it, so backend()
     * must run before anything calls googleSignIn.
     */
    private lateinit var url: String

    @Before
    fun backend() {
        url = Backend.start()
    }

    /**
     * Polls condition, idling the main looper between tries so that posted UI work and callbacks
     * run.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // Once 15 seconds pass without the condition holding, check throws
            // IllegalStateException with the message "no " plus what.
            check(System.currentTimeMillis() < deadline) { "no $what" }
            ShadowLooper.idleMainLooper()
            // The short sleep gives work running off the main thread, such as network calls, time
            // to finish between polls.
            Thread.sleep(20)
        }
    }

    /**
     * Every call builds a new, fully set-up activity; the token passed here is the one
     * googleSignIn later posts.
     */
    private fun socialSignUp() = Robolectric.buildActivity(SocialSignUpActivity::class.java,
        SocialSignUpActivity.createGoogleIntent(RuntimeEnvironment.getApplication(), "Newcomer", "newcomer@example.com", "new-google-token"))
        .setup().get()

    /** Presses Done on [field] until [activity] closes (the form is valid once the server has checked the name). */
    private fun doneUntilClosed(activity: Activity, field: TextView) {
        // Done is pressed on every poll, not once, so a press made while the form is still invalid
        // is simply repeated at the next poll.
        waitFor("closed screen") {
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
            activity.isFinishing
        }
        // A screen that finishes with any other result code, a cancel included, fails the test
        // here.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** Signs in on the backend with the Google token: 200 once it is linked to an account. */
    private fun googleSignIn(): Int = OkHttpClient().newCall(Request.Builder().url("$url/external-auth/google/token")
        .post(FormBody.Builder().add("id_token", "new-google-token").build()).build()).execute().use { it.code }

    @Test
    fun aNewAccountRegistersWithTheOfferedName() {
        val activity = socialSignUp()
        // The offered name reaches the username field asynchronously, so the test waits for it
        // before submitting; Done is then pressed on the email field.
        waitFor("offered name") { activity.findViewById<TextView>(R.id.username).text.toString() == "Newcomer" }
        doneUntilClosed(activity, activity.findViewById(R.id.email_address))

        // blockingFirst takes the repository's current authenticated flag, which must be true
        // after sign-up.
        assertTrue(GlobalContext.get().get<UserSessionRepository>().observeIsAuthenticated().blockingFirst())
        // A 200 from the backend shows that the Google token is now tied to an account, beyond the
        // app holding a session.
        assertEquals(200, googleSignIn())
    }

    @Test
    fun anExistingAccountIsLinked() {
        val signUp = socialSignUp()
        // The connect-account tap must start SocialConnectActivity for a result; the captured
        // intent is reused unchanged for the connect screen.
        signUp.findViewById<TextView>(R.id.connect_account).performClick()
        ShadowLooper.idleMainLooper()
        val request = shadowOf(signUp).nextStartedActivityForResult.intent
        assertEquals(SocialConnectActivity::class.java.name, request.component!!.className)

        val connect = Robolectric.buildActivity(SocialConnectActivity::class.java, request).setup().get()
        // Reader and reader-pass are an existing password account that the Google identity gets
        // linked to.
        connect.findViewById<TextView>(R.id.username).text = "Reader"
        val password = connect.findViewById<TextView>(R.id.password)
        password.text = "reader-pass"
        doneUntilClosed(connect, password)

        // The same token check as in the first test, this time proving the link to the existing
        // account.
        assertEquals(200, googleSignIn())
    }
}

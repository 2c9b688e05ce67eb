/*
 * Each test starts the backend stub, builds the landing screen, taps a button and waits for what
 * the screen starts. next polls for an activity started for a result, which covers sign in and
 * sign up. googleSignIn and the Facebook test feed a result back through receiveResult, then poll
 * plain started activities until one with a component appears. Twitch answers with a dialog
 * instead of a screen. The terms links are checked by calling each clickable span directly.
 */
package com.midelin.app.login.landing

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.midelin.app.R
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.login.signin.SignInActivity
import com.midelin.app.login.signup.SignUpActivity
import com.midelin.app.login.social.SocialSignUpActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The landing screen's buttons: sign in and sign up open their screens, Twitch answers that it is not supported, and
 * Google sign-in (through the Play services stand-in) signs a linked account in or offers sign-up for a new one under its name.
 */
@RunWith(RobolectricTestRunner::class)
class LoginLandingActivityTest {

    @Before
    fun backend() {
        Backend.start()
    }

    private fun landing(): LoginLandingActivity = Robolectric.buildActivity(LoginLandingActivity::class.java).setup().get()

    /**
     * Idles the main looper and sleeps 20 ms between checks, for up to ten seconds. Returns the
     * intent of the first activity started for a result, or fails the test if none came.
     */
    private fun next(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            Thread.sleep(20)
        }
        error("the landing screen opened nothing")
    }

    private fun click(activity: Activity, id: Int): Intent {
        activity.findViewById<android.view.View>(id).performClick()
        return next(activity)
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val activity = landing()
        // Both buttons start their screens for a result. next takes them one at a time, so the
        // second click reads its own intent.
        assertEquals(SignInActivity::class.java.name, click(activity, R.id.sign_in).component!!.className)
        assertEquals(SignUpActivity::class.java.name, click(activity, R.id.sign_up).component!!.className)

        activity.findViewById<android.view.View>(R.id.twitch_connect).performClick()
        // A single idle runs the click's posted work, which is enough for the dialog to be the
        // latest one.
        ShadowLooper.idleMainLooper()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(activity.getString(R.string.social_sign_up_twitch_not_supported), message.toString())
    }

    /** Taps Google and answers the sign-in screen with [idToken] as the stand-in account's token. */
    private fun googleSignIn(idToken: String): Intent {
        val activity = landing()
        // The Google button is expected to start the sign-in screen for a result. Its intent is
        // kept because receiveResult must be given the same intent.
        val request = shadowOf(activity).let {
            activity.findViewById<android.view.View>(R.id.google_connect).performClick()
            ShadowLooper.idleMainLooper()
            it.nextStartedActivityForResult
        }
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.intent.action)
        // The result carries a token, an email and a display name. The token decides the outcome:
        // writer-google-token leads to the loader and unknown-google-token to sign-up, as the test
        // below expects. The sign-up form fills in the display name.
        val data = Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken).putExtra(GoogleSignIn.EXTRA_EMAIL, "new@example.com")
            .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Newcomer")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val intent = shadowOf(activity).nextStartedActivity
            // A started intent without a component is skipped and the next one is read at once.
            // Only an empty queue waits 20 ms.
            if (intent?.component != null) return intent
            if (intent == null) Thread.sleep(20)
        }
        error("Google sign-in opened nothing")
    }

    @Test
    fun googleSignsALinkedAccountInAndOffersSignUpForANewOne() {
        assertEquals(DataLoaderActivity::class.java.name, googleSignIn("writer-google-token").component!!.className)
        // Each call builds a new landing screen, so the second sign-in does not see intents left
        // from the first.
        val signUp = googleSignIn("unknown-google-token")
        assertEquals(SocialSignUpActivity::class.java.name, signUp.component!!.className)
        val form = Robolectric.buildActivity(SocialSignUpActivity::class.java, signUp).setup().get()
        // The form fills the username from the account's display name after it opens, hence the
        // wait.
        Screens.idleUntil("the account's name offered") { form.findViewById<TextView>(R.id.username).text.toString() == "Newcomer" }
    }

    @Test
    fun facebookOffersSignUpForANewAccount() {
        val activity = landing()
        activity.findViewById<android.view.View>(R.id.facebook_connect).performClick()
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginManager.ACTION_LOGIN, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "new-facebook-token"))
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        // Works like googleSignIn's loop, but check() fails inside the loop, so the deadline is
        // tested before each idle.
        while (next?.component == null) {
            check(System.currentTimeMillis() < deadline) { "Facebook sign-in opened nothing" }
            ShadowLooper.idleMainLooper()
            next = shadowOf(activity).nextStartedActivity
            if (next == null) Thread.sleep(20)
        }
        assertEquals(SocialSignUpActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheirPages() {
        val activity = landing()
        val terms = activity.findViewById<TextView>(R.id.terms_of_use)
        val text = terms.text as Spanned
        // Clicks each span in the order getSpans returns them. Each click is paired with the text
        // the span covers and the key_url extra of the activity it started. The assertion expects
        // Terms of Use first.
        val opened = text.getSpans(0, text.length, ClickableSpan::class.java).map { link ->
            link.onClick(terms)
            text.substring(text.getSpanStart(link), text.getSpanEnd(link)) to shadowOf(activity).nextStartedActivity.getStringExtra("key_url")
        }
        assertEquals(listOf("Terms of Use" to "https://www.site.example/terms-of-use", "Privacy Policy" to "https://www.site.example/privacy-policy"), opened)
    }
}

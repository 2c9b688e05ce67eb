package com.midelin.app.login.signin

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.session.UserSessionRepository
import com.midelin.app.R
import com.midelin.app.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Signing in with a backend user's name and password closes the screen with OK and leaves the session signed in. */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {

    @Before
    fun backend() {
        Backend.start()
    }

    @Test
    fun aKnownUserSignsInFromTheKeyboard() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.username).text = "Reader"
        val password = activity.findViewById<TextView>(R.id.password)
        password.text = "reader-pass"
        ShadowLooper.idleMainLooper()

        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(GlobalContext.get().get<UserSessionRepository>().observeIsAuthenticated().blockingFirst())
    }
}

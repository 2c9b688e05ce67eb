package com.midelin.app.splash

import android.app.Activity
import android.content.Intent
import app.session.UserSessionRepository
import com.midelin.app.home.HomeActivity
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.management.InterestSelectionActivity
import com.midelin.app.testing.Backend
import com.midelin.authorization.data.UserAuthData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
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
 * The start as the manifest joins it: the launcher screen sends a signed-out reader to the landing screen; a signed-in
 * one goes through the loader, which opens the interest selection for a user who follows nothing on the backend and
 * the home screen for one who follows interests.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private lateinit var url: String

    @Before
    fun backend() {
        url = Backend.start()
    }

    /** Signs in on the backend, then stores the session as the sign-in screen does. */
    private fun signIn(username: String, password: String) {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        val userId = field("user_id")
        val token = field("access_token")
        // The state is handed back on the main thread: the main looper runs until it arrives.
        var stored = false
        GlobalContext.get().get<UserSessionRepository>().storeSignInState(UserAuthData(username, userId, token))
            .subscribe { _ -> stored = true }
        while (!stored) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The screen the activity starts next, waiting for the app's background work (ten seconds at most). */
    private fun next(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val intent = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (intent?.component != null) return intent
            Thread.sleep(20)
        }
        error("${activity.javaClass.simpleName} started no screen")
    }

    private fun startSplash(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun throughTheLoader(): Intent {
        val loaderIntent = next(startSplash())
        assertEquals(DataLoaderActivity::class.java.name, loaderIntent.component!!.className)
        return next(Robolectric.buildActivity(DataLoaderActivity::class.java, loaderIntent).setup().get())
    }

    @Test
    fun signedOutReaderLandsOnTheLoginLanding() {
        assertEquals(LoginLandingActivity::class.java.name, next(startSplash()).component!!.className)
    }

    @Test
    fun signedInUserWithoutInterestsIsAskedToChooseThem() {
        signIn("Writer", "writer-pass")
        assertEquals(InterestSelectionActivity::class.java.name, throughTheLoader().component!!.className)
    }

    @Test
    fun signedInUserWithInterestsGoesHome() {
        signIn("Reader", "reader-pass")
        assertEquals(HomeActivity::class.java.name, throughTheLoader().component!!.className)
    }
}

/*
 * Tests the stored session against the local backend. One test signs in with a direct HTTP call,
 * stores the response the way the app does, and waits until the stored end lies 90 or more days
 * ahead. The other two end the session on the server with a logout call and check that the app
 * reaches the landing screen: once from a running home screen, once from a launch through the
 * loader. The repository and data store come from the global Koin context, so they are the app's
 * own instances, and every wait gives up after ten seconds.
 */
package app.session

import com.midelin.app.home.HomeActivity
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import com.midelin.authorization.data.UserAuthData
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
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The session as the app keeps it: a session that ends within 90 days is refreshed on the server and stored with its
 * new end; a session the server no longer knows (401) signs the reader out and opens the landing screen.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * Base URL of the backend, set anew before each test.
     */
    private lateinit var url: String

    @Before
    fun backend() {
        url = Backend.start()
    }

    /**
     * A getter, so each use reads the repository from the current global Koin context instead of
     * keeping one instance in the test object.
     */
    private val sessions get() = GlobalContext.get().get<UserSessionRepository>()

    /**
     * Tests the condition before each idle, so a condition that already holds returns without
     * running the looper. It fails with "no <what>" once ten seconds have passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Signs Reader in on the backend and stores the session as the sign-in screen does. */
    private fun signIn() {
        val body = FormBody.Builder().add("username", "Reader").add("password", "reader-pass").build()
        // Posts the login form straight to the backend, bypassing the app, and reads the raw JSON
        // body.
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        // Pulls a quoted string value out of the JSON by regex; find(...)!! throws if the field is
        // absent or not a string. From a body holding "user_id": "7", field("user_id") gives 7.
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        val token = field("access_token")
        var stored = false
        // The access token fills both token slots of UserAuthData. The subscription sets the flag
        // that waitFor polls, so the test holds until the store has written.
        sessions.storeSignInState(UserAuthData("Reader", field("user_id"), token, field("expires_at"), token)).subscribe { _ -> stored = true }
        waitFor("stored session") { stored }
    }

    private fun daysLeft(): Long? {
        // Null when no session is stored; the caller counts that as zero days.
        val expiresAt = GlobalContext.get().get<UserDataStore>().readUserAuth()?.expiresAt ?: return null
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // toDays truncates toward zero: an end 90.5 days away gives 90, and one 89.9 days away
        // gives 89.
        return TimeUnit.MILLISECONDS.toDays(format.parse(expiresAt)!!.time - System.currentTimeMillis())
    }

    @Test
    fun aSessionEndingSoonIsRefreshed() {
        signIn()
        // A missing session reads as 0, so polling continues until the stored end lies at least 90
        // whole days ahead.
        waitFor("refreshed session") { (daysLeft() ?: 0) >= 90 }
        assertTrue(sessions.observeIsAuthenticated().blockingFirst())
    }

    @Test
    fun aSessionTheServerEndedSignsOutToTheLanding() {
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val home = SignedInStart.throughTheLoader()
        // The token is read from the app's own store, so the logout ends exactly the session the
        // app holds.
        val token = GlobalContext.get().get<UserDataStore>().readUserAuth()!!.authToken
        val end = Request.Builder().url("$url/mobile-fandom-app/fandom-auth/logout").delete().header("X-Fandom-Session-Token", token).build()
        // 204 confirms the server ended the session before the app is asked to use it.
        assertEquals(204, OkHttpClient().newCall(end).execute().code)
        // Home is built from the intent the loader returned, so it starts with the session the
        // server has just ended.
        val screen = Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity removes one intent per call, so each poll examines the next screen
        // started until the landing appears.
        waitFor("the landing screen") { app.nextStartedActivity?.component?.className == LoginLandingActivity::class.java.name }
        waitFor("the signed-out session") { !sessions.observeIsAuthenticated().blockingFirst() }
        // The home screen is taken through its lifecycle to destruction once the checks pass.
        screen.pause().stop().destroy()
    }

    @Test
    fun aLaterLaunchAfterTheServerEndedTheSessionEndsOnTheLanding() {
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val token = GlobalContext.get().get<UserDataStore>().readUserAuth()!!.authToken
        val end = Request.Builder().url("$url/mobile-fandom-app/fandom-auth/logout").delete().header("X-Fandom-Session-Token", token).build()
        assertEquals(204, OkHttpClient().newCall(end).execute().code)
        // the loader asks for the reader's follows, which the server refuses for the ended session
        val started = mutableListOf(SignedInStart.throughTheLoader())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor("the landing screen") {
            // Each poll takes at most one more started intent and keeps it, so the landing is
            // found whether it started before or after other screens.
            app.nextStartedActivity?.let(started::add)
            started.any { it.component?.className == LoginLandingActivity::class.java.name }
        }
    }
}

/*
 * Drives the settings screen, opened from the own profile's toolbar, against a fresh backend.
 * Before each test the Reader signs in directly on the backend's login endpoint, and the returned
 * user id and token are stored as the session through the session repository. openSettings builds
 * the profile, triggers its settings item and builds the screen it starts; row scrolls the
 * settings list until a row shows a given title. Each test changes one setting or signs out. It
 * then checks the result in the Koin-provided stores, in the started intents and, for sign-out, on
 * the backend.
 */
package com.midelin.app.settings

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.donotdisturb.DoNotDisturbPreferences
import app.session.UserDataStore
import app.session.UserSessionRepository
import app.theme2.ThemeStorage
import app.theme3.NightMode
import com.midelin.app.R
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.profile.ProfileActivity
import com.midelin.app.settings.notifications.DoNotDisturbActivity
import com.midelin.app.testing.Backend
import com.midelin.authorization.data.UserAuthData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import optin.OptInPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The settings a signed-in reader opens from the own profile: theme (night mode), do-not-disturb, tracking opt-in, and sign-out,
 * which ends the session on the server, clears it here and returns to the landing screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Backend base address set before each test; the sign-out test calls the refresh endpoint on
     * it.
     */
    private lateinit var url: String
    /**
     * Access token from the login response. It is stored in the session and later sent to refresh
     * after sign-out.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        url = Backend.start()
        val body = FormBody.Builder().add("username", "Reader").add("password", "reader-pass").build()
        // Login takes form fields and answers with JSON, from which the fields are read by a
        // regex.
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        // Captures a quoted string value; for example, "user_id":"101" gives 101. A missing field
        // fails right away at the !!.
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        token = field("access_token")
        var stored = false
        // The same token fills two positions of UserAuthData. Storing completes asynchronously, so
        // stored turns true only when the subscriber runs.
        koin<UserSessionRepository>().storeSignInState(UserAuthData("Reader", field("user_id"), token, null, token)).subscribe { _ -> stored = true }
        waitFor("session") { stored }
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks, and fails
     * with "no <what>" after ten seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun started(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor("started screen") {
            // A screen may be started from the activity or from the application, so both queues
            // are checked. An intent without a component doesn't count.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent?.component != null
        }
        return intent!!
    }

    /** The settings screen as the own profile's toolbar opens it. */
    private fun openSettings(): SettingsActivity {
        // The user id comes from the stored session, so the profile opened is the signed-in user's
        // own.
        val userId = koin<UserDataStore>().readUserAuth()!!.userId
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), userId, null)).setup().get()
        val toolbar = profile.findViewById<Toolbar>(R.id.toolbar)
        waitFor("settings entry") { toolbar.menu.findItem(R.id.settings)?.isVisible == true }
        toolbar.menu.performIdentifierAction(R.id.settings, 0)
        val intent = started(profile)
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /**
     * Collects the text of every TextView under the view, depth-first; any other view that is not
     * a group adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The settings row that shows [title], scrolled into view. */
    private fun row(activity: Activity, title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.settings_list)
        for (position in 0 until list.adapter!!.itemCount) {
            // Each position is scrolled to, and the list is measured and laid out at 480 by 800 by
            // hand so that the scrolled-to item gets a view holder.
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            // A position that still has no view holder is skipped.
            val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (title in texts(view)) return view
        }
        error("no row $title")
    }

    @Test
    fun doNotDisturbSwitchAndStartTime() {
        val settings = openSettings()
        // This row starts DoNotDisturbActivity, which is built from the started intent.
        row(settings, settings.getString(R.string.do_not_disturb)).performClick()
        val dnd = Robolectric.buildActivity(DoNotDisturbActivity::class.java, started(settings)).setup().get()
        // The switch is clicked once, and do-not-disturb is then expected to be enabled.
        dnd.findViewById<SwitchCompat>(R.id.do_not_disturb_switch).performClick()
        dnd.findViewById<View>(R.id.do_not_disturb_start_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // 23:15 is stored as minutes since midnight: 23 * 60 + 15 = 1395.
        picker.updateTime(23, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dndPreferences = koin<DoNotDisturbPreferences>()
        assertEquals(true, dndPreferences.isEnabled)
        assertEquals(23 * 60 + 15, dndPreferences.startTime)
    }

    @Test
    fun signOutEndsTheSessionAndReturnsToTheLanding() {
        val settings = openSettings()
        // The click goes to the row's sign_out_label view. The confirmation dialog is there after
        // the looper idles.
        row(settings, settings.getString(R.string.sign_out)).findViewById<View>(R.id.sign_out_label).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Sign-out must start the landing screen, remove the stored auth and make the repository
        // report signed out.
        assertEquals(LoginLandingActivity::class.java.name, started(settings).component!!.className)
        assertNull(koin<UserDataStore>().readUserAuth())
        assertFalse(koin<UserSessionRepository>().observeIsAuthenticated().blockingFirst())
        // The server no longer knows the token.
        val refresh = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/refresh")
            .patch(FormBody.Builder().build()).header("X-Fandom-Session-Token", token).build()).execute()
        assertEquals(401, refresh.code)
    }

    /**
     * A new theme choice is stored and applied. The stored choice is set apart from the night mode the app started in and
     * that mode is picked, so the global night mode (and other tests' activities) stays as it was.
     */
    @Test
    fun aChangedThemeIsStoredAndApplied() {
        // Follow-system is asserted first, because it is also the global mode expected after
        // Automatic is picked.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // Storing DARK first makes Automatic a real change, and the theme row is then found by the
        // "always" label.
        koin<ThemeStorage>().setTheme(NightMode.DARK)
        val settings = openSettings()
        row(settings, settings.getString(R.string.always)).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // The position of Automatic in the chooser's list is found by its text.
        val automatic = (0 until chooser.listView.count).first { chooser.listView.getItemAtPosition(it) == settings.getString(R.string.automatic) }
        chooser.listView.performItemClick(null, automatic, automatic.toLong())
        ShadowLooper.idleMainLooper()

        assertEquals(NightMode.AUTOMATIC, koin<ThemeStorage>().theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // Picking an item is expected to close the chooser.
        assertFalse(chooser.isShowing)
    }
}

package optin

import analytics.dummy.EventTracker
import android.webkit.CookieManager
import auth.PrivacyStore
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.midelin.app.R
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.home.HomeActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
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
import org.robolectric.shadows.ShadowLooper

/**
 * The opt-in dialog of the landing screen: the reader's choice is stored and switches analytics collection and the
 * tracking cookie the web views send.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    private lateinit var url: String

    @Before
    fun backend() {
        url = Backend.start()
    }

    /**
     * Opens the landing screen, shows its opt-in dialog and taps [button] in it. Whether the landing asks by itself
     * depends on the reader's region in the server's privacy settings (the backend's answers for a region that is
     * not asked), so once they are in, the dialog is shown from the factory the landing uses.
     */
    private fun choose(button: Int, before: () -> Unit = {}) {
        val landing = Robolectric.buildActivity(LoginLandingActivity::class.java).setup().get()
        val privacy = GlobalContext.get().get<PrivacyStore>()
        val deadline = System.currentTimeMillis() + 10_000
        while (!privacy.getSettingsStream().test().values().any()) {
            check(System.currentTimeMillis() < deadline) { "no privacy settings" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        before()
        GlobalContext.get().get<OptInDialogFactory>().createDialog(null, null).show(landing.supportFragmentManager, "gdpr-dialog-fragment")
        ShadowLooper.idleMainLooper()
        val dialog = landing.supportFragmentManager.findFragmentByTag("gdpr-dialog-fragment") as DialogFragment
        dialog.dialog!!.findViewById<Button>(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun cookie() = CookieManager.getInstance().getCookie("www.site-one.example")

    private val preferences get() = GlobalContext.get().get<OptInPreferences>()
    private val analytics get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun acceptingSwitchesTrackingOn() {
        // The backend's region is opted in without asking; the reader starts from an opt-out here.
        choose(R.id.opt_in_accept_button) { GlobalContext.get().get<ConsentUpdater>().optOut(); preferences.setOptedOut() }
        assertEquals(true, preferences.isOptedIn)
        assertEquals(true, analytics.isAnalyticsCollectionEnabled)
        assertEquals("tracking-opt-in-status=accepted", cookie())
    }

    @Test
    fun rejectingSwitchesTrackingOff() {
        choose(R.id.opt_in_reject_button)
        assertEquals(false, preferences.isOptedIn)
        assertEquals(false, analytics.isAnalyticsCollectionEnabled)
        assertEquals("tracking-opt-in-status=rejected", cookie())
    }

    @Test
    fun aReaderOptedInWithoutAskingAtHomeSendsTheClickstream() {
        // a new process starts with no trackers (the list is static, so it still holds the last test's)
        EventTracker.get().reset()
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val privacy = GlobalContext.get().get<PrivacyStore>()
        SignedInStart.waitFor("the privacy settings") { privacy.getSettingsStream().test().values().any() }
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).setup()
        assertEquals(true, preferences.isOptedIn)
        // each return to Home is a screen view; they go out in packages of 30
        fun received() = OkHttpClient().newCall(Request.Builder().url("$url/__backend/clickstream").build()).execute().body!!.string()
        SignedInStart.waitFor("the clickstream") { home.pause().stop().start().resume(); received() != "[]" }
        home.pause().stop().destroy()
    }
}

/*
 * One test covers the in-app browser's whole path for a wiki page. It builds the screen, reads the
 * URL the web view loaded, taps share and checks the chooser's inner text, then taps back and
 * waits for the screen to finish.
 */
package com.midelin.app.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app browser loads a wiki page with the app's parameters and shares it without them; close leaves. */
@RunWith(RobolectricTestRunner::class)
class CuratedWebViewActivityTest {
    @Test
    fun loadsSharesAndCloses() {
        Backend.start()
        val page = "https://starsailors.midelin.com/wiki/Dawn_Runner"
        val intent = CuratedWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), page)
        val activity = Robolectric.buildActivity(CuratedWebViewActivity::class.java, intent).setup().get()

        val loaded = shadowOf(activity.findViewById<WebView>(R.id.curated_web_view)).lastLoadedUrl
        // The page must be followed directly by a query string that mentions "mobile-app". The
        // assert message shows the actual URL on failure.
        assertTrue(loaded, loaded.startsWith("$page?") && "mobile-app" in loaded)

        activity.findViewById<View>(R.id.share).performClick()
        val chooser = Screens.next(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text must equal the bare page URL, with no query added.
        assertEquals(page, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<View>(R.id.back_button).performClick()
        // The screen may finish only after posted work runs, so the test waits up to ten seconds.
        Screens.idleUntil("the browser to close") { activity.isFinishing }
    }
}

package com.cydanix.discussions.post.creation

import android.view.View
import android.webkit.WebView
import app.core.JavascriptBridge
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

/**
 * The editor page of a new post asks the app, through its bridge, for the users whose names start with what follows
 * an "@" and for the preview of a pasted link; the app asks the backend and answers the page under the request's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class EditorMentionsTest {

    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    /** The post editor of the followed community, opened from Home's menu; returns its web view's shadow and bridge. */
    private fun editor(): Pair<ShadowWebView, JavascriptBridge> {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).setup().also { controllers += it }.get()
        home.findViewById<View>(R.id.feed).performClick()
        Screens.idleUntil("Star Sailors' threads") { "Which ship would you captain?" in Screens.texts(home.window.decorView) }
        home.findViewById<View>(R.id.fam_post).performClick()
        val creation = Robolectric.buildActivity(PostCreationActivity::class.java, Screens.next(home)).setup().also { controllers += it }.get()
        val web = shadowOf(creation.findViewById<WebView>(R.id.post_editor_web_view))
        return web to web.getJavascriptInterface("mobileApp") as JavascriptBridge
    }

    /** Waits for the app's answer to the page's request [id] and returns it. */
    private fun answer(web: ShadowWebView, id: String): String {
        Screens.idleUntil("the answer to request $id") { web.lastEvaluatedJavascript?.contains("\"id\":\"$id\"") == true }
        return web.lastEvaluatedJavascript
    }

    @Test
    fun typingAtNameSuggestsTheUsersWithThatName() {
        val (web, bridge) = editor()
        bridge.postMessage("""{"id":"7","type":"userSuggestions","payload":{"userNamePrefix":"wri"}}""")
        val suggestions = answer(web, "7")
        assertTrue(suggestions, "\"type\":\"userSuggestions\"" in suggestions && "\"name\":\"Writer\"" in suggestions && "\"id\":\"103\"" in suggestions)
        assertFalse(suggestions, "Reader" in suggestions)
    }

    @Test
    fun aPastedLinkGetsItsPreview() {
        val (web, bridge) = editor()
        bridge.postMessage("""{"id":"8","type":"openGraph","payload":{"uri":"https://starsailors.midelin.com/wiki/Dawn_Runner"}}""")
        val preview = answer(web, "8")
        assertTrue(preview, "\"type\":\"openGraph\"" in preview && "\"title\":\"Dawn Runner\"" in preview)
    }
}

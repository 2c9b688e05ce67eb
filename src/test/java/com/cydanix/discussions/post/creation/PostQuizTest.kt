/*
 * Checks that, for a moderator following a community whose wiki has quizzes, the Quiz item of
 * Home's fab menu starts CuratedWebViewActivity and the in-app browser loads the community's quiz
 * creation page. The test signs in, waits for the thread list and then for the quiz item, and
 * captures the started intent. It then builds the browser from that intent and reads the last
 * loaded address from the web view's shadow.
 */
package com.cydanix.discussions.post.creation

import android.view.View
import android.webkit.WebView
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import com.midelin.app.webview.CuratedWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A quiz is not made on the post creation screen: on a community that has quizzes, the fab menu's Quiz item opens
 * the community's own quiz creation page in the in-app browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PostQuizTest {

    /**
     * Controllers in build order; close() destroys them newest first.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun theQuizItemOpensTheQuizCreationPage() {
        // the moderator follows Dragon Valley, whose wiki has quizzes
        SignedInStart.signIn(Backend.start(), "Moderator", "mod-pass")
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).setup().also { controllers += it }.get()
        home.findViewById<View>(R.id.feed).performClick()
        Screens.idleUntil("Dragon Valley's threads") { "Where to find the silver egg?" in Screens.texts(home.window.decorView) }
        // findViewById gives null until the quiz item is in the layout, so it is awaited before
        // the click.
        Screens.idleUntil("the quiz item") { home.findViewById<View>(R.id.fam_quiz) != null }

        home.findViewById<View>(R.id.fam_quiz).performClick()
        val page = Screens.next(home)
        // Checks the target class by name before building the activity, so a wrong target fails
        // here rather than at setup.
        assertEquals(CuratedWebViewActivity::class.java.name, page.component!!.className)
        val browser = Robolectric.buildActivity(CuratedWebViewActivity::class.java, page).setup().also { controllers += it }.get()
        val loaded = shadowOf(browser.findViewById<WebView>(R.id.curated_web_view)).lastLoadedUrl
        // startsWith leaves any further query parameters unchecked.
        assertTrue(loaded, loaded.startsWith("https://dragonvalley.midelin.com/f?createPost=quiz&forceWebview=true"))
    }
}

/*
 * Starts the backend stub before each test, builds TagActivity from the intent that createIntent
 * makes for a community origin and an article tag, then polls the main looper until the wanted
 * thread title appears in the window's view tree or ten seconds pass. texts flattens every
 * TextView under a view into one list of strings, depth first. The assertion reads both the wanted
 * title and the unwanted one from that list.
 */
package com.cydanix.discussions.post.tags

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.tag.ArticleTag
import com.midelin.app.R
import com.midelin.app.testing.Backend
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Threads of one article tag, opened with the intent a tag deep link builds: the screen lists the
 * community's threads tagged with the article, and only those.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class TagActivityTest {

    @Before
    fun backend() {
        Backend.start()
    }

    /**
     * Recurses only through ViewGroups, so views that are neither a TextView nor a ViewGroup add
     * nothing. Visibility is not checked, so hidden TextViews still count.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheThreadsTaggedWithTheArticle() {
        val origin = DiscussionData("1001", "starsailors.midelin.com", null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        val tag = ArticleTag("1001", "11", "Dawn Runner", null, "/wiki/Dawn Runner")
        val intent = TagActivity.createIntent(RuntimeEnvironment.getApplication(), origin, tag, null)
        val activity = Robolectric.buildActivity(TagActivity::class.java, intent).setup().get()

        // The thread list loads off the main thread. The loop idles the main looper so posted
        // results run, and sleeps 20 ms between checks. After ten seconds it gives up, and the
        // assertion below reports what was found.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Which ship would you captain?" !in texts(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val shown = texts(activity.window.decorView)
        // Passing shown.toString() as the message puts every text on screen into the failure
        // report.
        assertTrue(shown.toString(), "Which ship would you captain?" in shown && "Best crew member?" !in shown)
    }
}

package com.cydanix.discussions.post.creation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.JavascriptBridge
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowDialog

/**
 * New post, as a signed-in reader makes one: the followed community's page on Home, its menu's Post item,
 * a title and a text in the editor, Next to the preview, a category picked there, Post; the community's thread list then
 * shows it, and the backend has it in the picked category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PostCreationTest {

    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun aWrittenPostIsSubmittedAndShowsInTheThreadList() {
        val url = Backend.start()
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).setup().also { controllers += it }.get()
        home.findViewById<View>(R.id.feed).performClick()
        Screens.idleUntil("Star Sailors' threads") { "Which ship would you captain?" in Screens.texts(home.window.decorView) }

        home.findViewById<View>(R.id.fam_post).performClick()
        val creationIntent = Screens.next(home)
        val creation = Robolectric.buildActivity(PostCreationActivity::class.java, creationIntent).setup().also { controllers += it }.get()

        // the editor page answers the screen's content requests through its bridge
        val bridge = shadowOf(creation.findViewById<WebView>(R.id.post_editor_web_view)).getJavascriptInterface("mobileApp") as JavascriptBridge
        val content = """{"id":"2","type":"editorContent","payload":{"body":"Who takes the second watch?",""" +
            """"jsonModel":{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Who takes the second watch?"}]}]},"attachments":{}}}"""
        bridge.postMessage(content)
        creation.findViewById<EditText>(R.id.post_editor_title).setText("Night watch rota")
        // the preview suggests the community's popular articles as tags for what was written
        val suggested = creation.findViewById<RecyclerView>(R.id.tags_suggested)
        Screens.idleUntil("suggested tags") { suggested.adapter!!.itemCount > 0 }
        bridge.postMessage(content)
        val action = creation.findViewById<View>(R.id.action_button)
        Screens.idleUntil("Next enabled") { action.isEnabled }
        action.performClick()
        Screens.idleUntil("Post enabled") { action.isEnabled }
        creation.findViewById<View>(R.id.category_name).performClick()
        Screens.idleUntil("the category picker") { ShadowDialog.getLatestDialog() != null }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        Screens.tap(picker, "Ships and crews")
        picker.findViewById<View>(R.id.done_button).performClick()
        // a look at the preview before Post: the pick reaches the post after a short pause
        val picked = System.currentTimeMillis()
        Screens.idleUntil("a look at the preview") { System.currentTimeMillis() - picked > 1000 }
        assertEquals("Category in Star Sailors", creation.findViewById<android.widget.TextView>(R.id.category_label).text.toString())
        action.performClick()

        Screens.idleUntil("the post to be made") { creation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(creation).resultCode)
        shadowOf(home).receiveResult(creationIntent, Activity.RESULT_OK, shadowOf(creation).resultIntent)
        Screens.idleUntil("the new thread in the list") {
            // the new thread has no votes yet, so the trending list shows it last
            lists(home.window.decorView).forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            "Night watch rota" in Screens.texts(home.window.decorView)
        }
        val inCategory = Request.Builder().url("$url/wikia.php?controller=DiscussionThread&method=getThreads&wikiId=1001&forumId%5B%5D=f2").build()
        assertTrue("Night watch rota" in OkHttpClient().newCall(inCategory).execute().body!!.string())
    }

    /** The lists on screen (not the pager's own). */
    private fun lists(root: View): List<RecyclerView> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) } +
            listOfNotNull((root as? RecyclerView)?.takeIf { it.adapter != null && it.parent !is ViewPager2 })
        else -> emptyList()
    }
}

package com.cydanix.discussions.post.reply

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.core.JavascriptBridge
import app.discussions.threadlist.ThreadListTest
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.signIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Reply: the replies button of a thread without replies opens the reply screen; what the editor page
 * hands the app when Post is tapped is posted as a reply, the thread then holds it, and the screen
 * opens the thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ReplyTest {
    private val screens = mutableListOf<ActivityController<*>>()

    /** The list and the reply screen hold Koin scopes: they are taken down after the test. */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    @Test
    fun aReplyWrittenOnTheReplyScreenIsPostedToTheThread() {
        val url = Backend.start()
        signIn(url, "Reader", "reader-pass")
        val page = Robolectric.buildActivity(ThreadListTest.InterestPage::class.java).also { screens += it }.setup().get()
        val list = page.findViewById<ViewGroup>(R.id.recycler_view)
        Screens.idleUntil("the poll thread") { "Best crew member?" in Screens.texts(list) }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "Best crew member?" in Screens.texts(it) }
        card.findViewById<View>(R.id.thread_comments_button).performClick()
        val reply = Robolectric.buildActivity(ReplyActivity::class.java, Screens.next(page)).also { screens += it }.setup().get()

        // The editor page speaks to the app through its "mobileApp" bridge.
        val editor = shadowOf(reply.findViewById<WebView>(R.id.post_editor_web_view)).getJavascriptInterface("mobileApp") as JavascriptBridge
        editor.postMessage("""{"id":"1","type":"editorState","payload":{"isContentEmpty":false}}""")
        Screens.idleUntil("Post enabled") { reply.findViewById<View>(R.id.post_button).isEnabled }
        reply.findViewById<View>(R.id.post_button).performClick()
        editor.postMessage("""{"id":"2","type":"editorContent","payload":{"body":"Mara, no doubt.","jsonModel":{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Mara, no doubt."}]}]},"attachments":{}}}""")

        Screens.idleUntil("the reply screen to close") { reply.isFinishing }
        val thread = OkHttpClient().newCall(Request.Builder().url("$url/wikia.php?controller=DiscussionThread&method=getThread&threadId=t200&wikiId=1001").build())
            .execute().body!!.string()
        assertTrue(thread, "Mara, no doubt." in thread)
        // The reply screen then hands on to the thread, marked as just replied to.
        val next = Screens.next(reply)
        assertTrue(next.toString(), next.action == "com.cydanix.discussions.ui.VIEW_INDIVIDUAL_THREAD" &&
            next.getStringExtra("threadId") == "t200" && next.getBooleanExtra("just_added_reply", false))
    }
}

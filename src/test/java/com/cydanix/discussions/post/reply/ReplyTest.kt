package com.cydanix.discussions.post.reply

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.discussions.util.DiscussionIntents
import com.cydanix.discussions.post.DiscussionsActivity
import com.midelin.app.testing.Gallery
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Reply: the replies button of a thread without replies opens the reply screen; what the editor page
 * hands the app when Post is tapped is posted as a reply, the thread then holds it, and the screen
 * opens the thread. A reply may carry an image picked in the gallery, and the reader's own reply is edited from
 * its menu on the thread screen.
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
        val reply = openReplyScreen(url)

        // The editor page speaks to the app through its "mobileApp" bridge.
        val editor = editor(reply)
        editor.postMessage("""{"id":"1","type":"editorState","payload":{"isContentEmpty":false}}""")
        Screens.idleUntil("Post enabled") { reply.findViewById<View>(R.id.post_button).isEnabled }
        reply.findViewById<View>(R.id.post_button).performClick()
        editor.postMessage("""{"id":"2","type":"editorContent","payload":{"body":"Mara, no doubt.","jsonModel":{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Mara, no doubt."}]}]},"attachments":{}}}""")

        Screens.idleUntil("the reply screen to close") { reply.isFinishing }
        val thread = thread(url, "200", "1001")
        assertTrue(thread, "Mara, no doubt." in thread)
        // The reply screen then hands on to the thread, marked as just replied to.
        val next = Screens.next(reply)
        assertTrue(next.toString(), next.action == "com.cydanix.discussions.ui.VIEW_INDIVIDUAL_THREAD" &&
            next.getStringExtra("threadId") == "200" && next.getBooleanExtra("just_added_reply", false))
    }
    @Test
    fun aReplyCarriesAnImagePickedInTheGalleryAndUploaded() {
        val url = Backend.start()
        val reply = openReplyScreen(url)
        val editor = editor(reply)
        // The editor page asks for an image; the picked one is uploaded and handed to the page.
        editor.postMessage("""{"id":"5","type":"imageUpload"}""")
        val image = Gallery.pickAndUpload(reply, reply.findViewById(R.id.post_editor_web_view))
        editor.postMessage("""{"id":"1","type":"editorState","payload":{"isContentEmpty":false}}""")
        Screens.idleUntil("Post enabled") { reply.findViewById<View>(R.id.post_button).isEnabled }
        reply.findViewById<View>(R.id.post_button).performClick()
        editor.postMessage("""{"id":"2","type":"editorContent","payload":{"body":"Our crew.","jsonModel":{"type":"doc","content":[]},"attachments":{"contentImages":[$image]}}}""")

        Screens.idleUntil("the reply screen to close") { reply.isFinishing }
        val uploaded = Regex("https://images.example/discussions/[0-9]+.jpg").find(image)!!.value
        assertTrue(thread(url, "200", "1001"), uploaded in thread(url, "200", "1001"))
    }

    @Test
    fun aReplyEditedFromItsMenuOnTheThreadScreenIsSavedAndShown() {
        val url = Backend.start()
        signIn(url, "Reader", "reader-pass")
        val intent = DiscussionIntents.buildThreadIntent(RuntimeEnvironment.getApplication(), "dragonvalley.midelin.com", "1002", "300",
            null, false, null, false, null, null)
        val screen = Robolectric.buildActivity(DiscussionsActivity::class.java, intent).also { screens += it }.setup().get()
        Screens.idleUntil("the reader's reply") { find(screen.window.decorView, "Look behind the waterfall.") != null }
        var row: View = find(screen.window.decorView, "Look behind the waterfall.")!!
        while (row.findViewById<View>(R.id.more_button) == null) row = row.parent as View
        row.findViewById<View>(R.id.more_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.editButton))

        val editIntent = Screens.next(screen)
        val edit = Robolectric.buildActivity(ReplyActivity::class.java, editIntent).also { screens += it }.setup().get()
        val editor = editor(edit)
        editor.postMessage("""{"id":"1","type":"editorState","payload":{"isContentEmpty":false}}""")
        Screens.idleUntil("Save enabled") { edit.findViewById<View>(R.id.post_button).isEnabled }
        edit.findViewById<View>(R.id.post_button).performClick()
        editor.postMessage("""{"id":"2","type":"editorContent","payload":{"body":"Look under the bridge.","jsonModel":{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Look under the bridge."}]}]},"attachments":{}}}""")

        Screens.idleUntil("the edit to be saved") { edit.isFinishing }
        assertTrue(thread(url, "300", "1002"), "Look under the bridge." in thread(url, "300", "1002"))
        shadowOf(screen).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        Screens.idleUntil("the edited reply on the thread screen") { find(screen.window.decorView, "Look under the bridge.") != null }
    }

    /** The replies button of a thread without replies on the community's thread list, as a signed-in reader taps it. */
    private fun openReplyScreen(url: String): ReplyActivity {
        signIn(url, "Reader", "reader-pass")
        val page = Robolectric.buildActivity(ThreadListTest.InterestPage::class.java).also { screens += it }.setup().get()
        val list = page.findViewById<ViewGroup>(R.id.recycler_view)
        Screens.idleUntil("the poll thread") { "Best crew member?" in Screens.texts(list) }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "Best crew member?" in Screens.texts(it) }
        card.findViewById<View>(R.id.thread_comments_button).performClick()
        return Robolectric.buildActivity(ReplyActivity::class.java, Screens.next(page)).also { screens += it }.setup().get()
    }

    private fun editor(reply: ReplyActivity) =
        shadowOf(reply.findViewById<WebView>(R.id.post_editor_web_view)).getJavascriptInterface("mobileApp") as JavascriptBridge

    private fun thread(url: String, threadId: String, wikiId: String) = OkHttpClient().newCall(Request.Builder()
        .url("$url/wikia.php?controller=DiscussionThread&method=getThread&threadId=$threadId&wikiId=$wikiId").build()).execute().body!!.string()

    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString().trim() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }
}

/*
 * Drives the other post creation steps end to end under Robolectric against a test backend. open()
 * signs the reader in and reaches PostCreationActivity through Home's Post item. submit() feeds
 * editor content over the page's bridge, sets the title and presses the action button through Next
 * and Post. It then fetches the created thread from the backend's getThread endpoint as raw text,
 * and tests assert on that text or on the draft list's views. Every built controller is added to
 * controllers, so close() can tear them all down, newest first.
 */
package com.cydanix.discussions.post.creation

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.core.JavascriptBridge
import com.cydanix.discussions.draft.ui.DraftsActivity
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchActivity
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Gallery
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.net.URL

/**
 * The new post's other steps, from the followed community's Post item on Home: an image picked in the
 * editor is uploaded and the post carries it; an article searched and picked in the preview tags the post;
 * leaving post creation with content keeps a draft that the draft list then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NewPostStepsTest {

    /**
     * Filled in build order; close() walks it reversed, so later screens such as post creation are
     * destroyed before Home.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Backend base address, set by the first open() and read by submit() to query the created
     * thread.
     */
    private lateinit var url: String
    /**
     * Kept across open() calls within a test, so a second open(), as in the draft test, reuses the
     * signed-in Home instead of starting the backend again.
     */
    private lateinit var home: HomeActivity

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun anImagePickedInTheEditorIsUploadedAndThePostCarriesIt() {
        val creation = open().get()
        // The page asks for an image first; the text returned by Gallery.pickAndUpload is placed
        // by content() as an element of contentImages.
        bridge(creation).postMessage("""{"id":"5","type":"imageUpload"}""")
        val image = Gallery.pickAndUpload(creation, creation.findViewById(R.id.post_editor_web_view))
        val thread = submit(creation, "Our ship", content("In dock at last.", image))
        val uploaded = Regex("https://images.example/discussions/[0-9]+.jpg").find(image)!!.value
        assertTrue(thread, uploaded in thread)
    }

    @Test
    fun anArticlePickedInTheTagSearchTagsThePost() {
        val creation = open().get()
        // The lambda runs between Next and Post, while the preview is shown.
        val thread = submit(creation, "Who was Mara?", content("Tell me about her.")) {
            creation.findViewById<View>(R.id.tags_picker).performClick()
            val request = Screens.nextForResult(creation, ArticleTagSearchActivity::class.java)
            val search = Robolectric.buildActivity(ArticleTagSearchActivity::class.java, request).setup().also { controllers += it }.get()
            search.findViewById<EditText>(R.id.input_field).setText("Mara")
            Screens.tap(search.findViewById(R.id.list), "Captain Mara Vell")
            // The search screen's result code and intent are handed straight to post creation as
            // the answer to its request.
            shadowOf(creation).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
            // The action button going disabled is taken as the tag being applied; submit() then
            // waits for it to be enabled again before pressing Post.
            Screens.idleUntil("the tag taken into the post") { !creation.findViewById<View>(R.id.action_button).isEnabled }
        }
        assertTrue(thread, "\"articleTitle\":\"Captain Mara Vell\"" in thread)
    }

    @Test
    fun leavingWithContentKeepsADraftThatTheDraftListShows() {
        val leaving = open()
        val creation = leaving.get()
        // Content is sent both before and after the title is set, the same order submit() uses.
        bridge(creation).postMessage(content("Who has the helm tonight?"))
        creation.findViewById<EditText>(R.id.post_editor_title).setText("Helm rota")
        bridge(creation).postMessage(content("Who has the helm tonight?"))
        creation.findViewById<View>(R.id.close_button).performClick()
        Screens.idleUntil("post creation to close") { creation.isFinishing }
        // Only paused and stopped here; destroy comes later from close(), since this controller is
        // also in controllers.
        leaving.pause().stop()

        // The drafts are listed from post creation's draft button.
        val again = open().get()
        again.findViewById<View>(R.id.draft_button).performClick()
        val drafts = Robolectric.buildActivity(DraftsActivity::class.java, Screens.next(again)).setup().also { controllers += it }.get()
        val list = drafts.findViewById<View>(R.id.draftListRecyclerView)
        Screens.idleUntil("the kept draft in the list") { "Helm rota" in Screens.texts(list) }
    }

    /** Home for the signed-in reader, the community's threads, then its Post item. */
    private fun open(): ActivityController<PostCreationActivity> {
        // Only the first call in a test starts the backend, signs in and waits for the community's
        // threads; later calls just press the Post item again.
        if (!::home.isInitialized) {
            url = Backend.start()
            SignedInStart.signIn(url, "Reader", "reader-pass")
            home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).setup().also { controllers += it }.get()
            home.findViewById<View>(R.id.feed).performClick()
            Screens.idleUntil("Star Sailors' threads") { "Which ship would you captain?" in Screens.texts(home.window.decorView) }
        }
        home.findViewById<View>(R.id.fam_post).performClick()
        // Returns the controller rather than the activity, so a caller can pause and stop it, as
        // the draft test does.
        return Robolectric.buildActivity(PostCreationActivity::class.java, Screens.next(home)).setup().also { controllers += it }
    }

    private fun bridge(creation: Activity) =
        shadowOf(creation.findViewById<WebView>(R.id.post_editor_web_view)).getJavascriptInterface("mobileApp") as JavascriptBridge

    /**
     * Builds an editorContent message with id 2. The text goes into the JSON unescaped. When image
     * is given, it becomes the single contentImages element; null gives an empty array.
     */
    private fun content(text: String, image: String? = null) = """{"id":"2","type":"editorContent","payload":{"body":"$text",""" +
        """"jsonModel":{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"$text"}]}]},""" +
        """"attachments":{"contentImages":[${image.orEmpty()}]}}}"""

    /** Writes the post, goes to the preview ([onPreview] runs there), posts it; returns the new thread as the backend has it. */
    private fun submit(creation: PostCreationActivity, title: String, content: String, onPreview: () -> Unit = {}): String {
        bridge(creation).postMessage(content)
        creation.findViewById<EditText>(R.id.post_editor_title).setText(title)
        val suggested = creation.findViewById<RecyclerView>(R.id.tags_suggested)
        // Waits for at least one suggested tag before the content is sent a second time.
        Screens.idleUntil("suggested tags") { suggested.adapter!!.itemCount > 0 }
        bridge(creation).postMessage(content)
        val action = creation.findViewById<View>(R.id.action_button)
        Screens.idleUntil("Next enabled") { action.isEnabled }
        action.performClick()
        onPreview()
        // The same button serves as Next and then as Post; it is awaited enabled again after
        // onPreview has run.
        Screens.idleUntil("Post enabled") { action.isEnabled }
        action.performClick()
        // Finishing marks the post as made; the result intent then carries the new thread's id.
        Screens.idleUntil("the post to be made") { creation.isFinishing }
        val threadId = shadowOf(creation).resultIntent.getStringExtra("threadId")
        // The thread is read back as raw text, so callers assert with substring checks on the
        // backend's response.
        return URL("$url/wikia.php?controller=DiscussionThread&method=getThread&threadId=$threadId&wikiId=1001").readText()
    }
}

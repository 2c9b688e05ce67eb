/*
 * Hosts ThreadListFragment in a minimal InterestPage activity and checks it against a test backend
 * started before each test. signIn logs in over HTTP and, by default, stores the session through
 * UserSessionRepository so the fragment acts as that user; post writes straight to the backend
 * instead. waitFor pumps the main looper until a condition holds or ten seconds pass, and does not
 * fail by itself, so most tests repeat the condition in an assertion with the texts or JSON as the
 * message. Results are read from the list's texts, from started intents, or from the thread JSON
 * the backend returns to a token.
 */
package app.discussions.threadlist

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.JavascriptBridge
import app.interests4.InterestThemeMapper
import app.session.UserSessionRepository
import app.theme4.ThemeFactory
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import com.cydanix.discussions.data.Thread as DiscussionThread
import com.cydanix.discussions.post.DiscussionsActivity
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.discussions.post.threadlist.OnNewThreadClickListener
import com.midelin.app.R
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.authorization.data.UserAuthData
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/**
 * A community's Discussions tab: the thread list the interest page's pager makes for the
 * community's home tab shows the backend's threads; a thread's menu follows it and lets a
 * moderator delete it, both on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ThreadListTest {

    /** Stands in for the interest page: it holds the tab as the pager does, with the default theme. */
    class InterestPage : AppCompatActivity(), OnNewThreadClickListener, CoordinatorLayoutCallback {
        /**
         * Kept so getCoordinatorLayout can hand the fragment the root layout this page built.
         */
        private lateinit var layout: CoordinatorLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            layout = CoordinatorLayout(this)
            // The container frame fills the coordinator (-1 is MATCH_PARENT) and is where the
            // fragment is placed.
            layout.addView(FrameLayout(this).apply { id = R.id.container }, CoordinatorLayout.LayoutParams(-1, -1))
            setContentView(layout)
            // InterestThemeMapper comes from Koin through the Android get extension and turns the
            // default theme into the display theme the fragment receives.
            val theme = get<InterestThemeMapper>().buildDisplayTheme(this, ThemeFactory.createDefaultTheme(this))
            // commitNow attaches the fragment synchronously, so the list's recycler view can be
            // looked up as soon as setup() returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ThreadListFragment.newInstance("https://starsailors.midelin.com", "1001", null, theme))
                .commitNow()
        }

        /**
         * The new-thread callback does nothing, and no test here taps it.
         */
        override fun onNewThreadClick() = Unit

        override fun getCoordinatorLayout() = layout
    }

    private lateinit var url: String

    @Before
    fun backend() {
        // Each test gets its base URL from its own Backend.start().
        url = Backend.start()
    }

    /** Signs in on the backend; with [store], stores the session as the sign-in screen does. Returns the token. */
    private fun signIn(username: String, password: String, store: Boolean = true): String {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        // Pulls a string field from the raw login JSON with a regex; if the field is missing, the
        // !! throws.
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        // With store false there is nothing to wait for, so stored starts true and waitFor returns
        // at once.
        var stored = !store
        // The subscription's completion sets stored, and waitFor below pumps the looper until it
        // has, so the app holds the session before the list opens.
        if (store) GlobalContext.get().get<UserSessionRepository>().storeSignInState(UserAuthData(username, field("user_id"), field("access_token")))
            .subscribe { _ -> stored = true }
        waitFor { stored }
        // The token is returned either way, so with store = false a caller can act on the backend
        // while the app holds no new session.
        return field("access_token")
    }

    /** A write on the backend in the user's name, as another device would make it. */
    private fun post(token: String, call: String, json: String = "{}") = OkHttpClient().newCall(
        Request.Builder().url("$url/wikia.php?controller=$call").header("X-Fandom-Session-Token", token).header("X-MW-WIKI-ID", "1001")
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    private fun waitFor(condition: () -> Boolean) {
        // Each round idles the main looper and then sleeps 20 ms; on timeout the method just
        // returns, and the caller's assertion decides.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Texts are kept untrimmed here, so lookups match a TextView's text exactly.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * closePage checks isInitialized, so a test that fails before opening a list does not throw
     * again in teardown.
     */
    private lateinit var page: ActivityController<InterestPage>

    @After
    fun closePage() {
        if (::page.isInitialized) page.pause().stop().destroy()
    }

    /**
     * By default it waits for the two seeded thread titles; if they never appear, the failure
     * surfaces at the caller's next lookup or assertion.
     */
    private fun openList(vararg titles: String = arrayOf("Which ship would you captain?", "Best crew member?")): View {
        page = Robolectric.buildActivity(InterestPage::class.java).setup()
        val list = page.get().findViewById<ViewGroup>(R.id.recycler_view)
        waitFor { texts(list).containsAll(titles.toList()) }
        return list
    }

    /**
     * Returns the first direct row of the list whose texts include the title; first throws
     * NoSuchElementException when no row shows it.
     */
    private fun card(list: View, title: String): View =
        (list as ViewGroup).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in texts(it) } }

    /** Opens the menu of the card that shows [title] and picks [item]. */
    private fun pickFromMenu(list: View, title: String, item: Int) {
        card(list, title).findViewById<View>(R.id.more_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The item must be visible to this user before it is triggered, so an item hidden for the
        // user's role fails here.
        assertTrue(menu.findItem(item).isVisible)
        menu.performIdentifierAction(item, 0)
    }

    /** The thread ([id]) as the backend gives it to the user with [token]. */
    private fun backendThread(token: String, id: String = "100") = OkHttpClient().newCall(
        Request.Builder().url("$url/wikia.php?controller=DiscussionThread&method=getThread&threadId=$id&wikiId=1001")
            .header("X-Fandom-Session-Token", token).build()
    ).execute().body!!.string()

    @Test
    fun theDiscussionsTabShowsTheCommunitysThreads() {
        val list = openList()
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Which ship would you captain?", "Best crew member?")))
    }

    /** A tap on the faded foot of a long thread's text in the list leaves the list in place. */
    @Test
    fun aTapOnTheFadedFootOfALongThreadKeepsTheList() {
        val token = signIn("Reader", "reader-pass")
        // Builds a doc of 30 paragraphs joined by commas between the doc prefix and the closing
        // brackets, enough text for the card to cut it off.
        val doc = (1..30).joinToString(",", """{"type":"doc","content":[""", "]}") {
            """{"type":"paragraph","content":[{"type":"text","text":"Log line $it of the long voyage."}]}"""
        }
        // The doc is sent as the jsonModel string next to the title and the plain body.
        post(token, "DiscussionThread&method=create&forumId=f1", JSONObject().put("title", "The long voyage").put("body", "Log").put("jsonModel", doc).toString())
        val list = openList("The long voyage")
        val text = card(list, "The long voyage").findViewById<View>(R.id.thread_sections_wrapper)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and then an up at the horizontal centre, two pixels above the bottom of the
            // sections wrapper, where the faded foot lies.
            text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, text.width / 2f, text.height - 2f, 0))
        }
        ShadowLooper.idleMainLooper()
        // Passes if the long thread is still among the list's texts after the tap.
        assertTrue(texts(list).toString(), "The long voyage" in texts(list))
    }

    @Test
    fun aThreadCardNamesItsCategory() {
        val list = openList()
        fun card() = texts(card(list, "Which ship would you captain?"))
        // The category label can appear after the title, so it is awaited on its own.
        waitFor { "in General" in card() }
        assertTrue(card().toString(), "in General" in card())
    }

    @Test
    fun aSignedInReaderFollowsAThreadFromItsMenu() {
        val token = signIn("Reader", "reader-pass")
        pickFromMenu(openList(), "Which ship would you captain?", R.id.followDiscussion)
        waitFor { "\"isFollowed\":true" in backendThread(token) }
        assertTrue(backendThread(token), "\"isFollowed\":true" in backendThread(token))
    }

    @Test
    fun aModeratorDeletesAThreadFromItsMenu() {
        val token = signIn("Moderator", "mod-pass")
        pickFromMenu(openList(), "Which ship would you captain?", R.id.deleteButton)
        waitFor { "\"isDeleted\":true" in backendThread(token) }
        assertTrue(backendThread(token), "\"isDeleted\":true" in backendThread(token))
    }

    @Test
    fun anInstagramPictureInAPostOpensInTheLightbox() {
        signIn("Reader", "reader-pass")
        val list = openList()
        waitFor { "Instagram" in texts(list) }
        var embed: View = findText(list, "Instagram")
        // Climbs from the "Instagram" text to the view sitting directly inside a RecyclerView
        // other than the thread list, which is the embed's row within the card's section list, and
        // clicks that row.
        while (embed.parent !is RecyclerView || embed.parent === list) embed = embed.parent as View
        embed.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LightboxActivity::class.java.name, opened.component!!.className)
        // The lightbox must share the embed's own post link.
        assertEquals("https://www.instagram.com/p/dawnrunner/", opened.getStringExtra("shareUrl"))
    }

    /** A picture in a thread of the list opens in the lightbox, shared as its post's page on the community's domain. */
    @Test
    fun aPictureInAThreadOpensInTheLightboxSharedAsItsPostsPage() {
        val token = signIn("Reader", "reader-pass")
        // A doc with one image node whose attachment carries a URL and a 400 by 300 size.
        val doc = """{"type":"doc","content":[{"type":"image","attrs":{"attachments":{"url":"https://images.example/discussions/7.jpg","width":400,"height":300}}}]}"""
        val created = post(token, "DiscussionThread&method=create&forumId=f1", JSONObject().put("title", "The harbour at dawn").put("body", "Harbour").put("jsonModel", doc).toString())
        val list = openList("The harbour at dawn")
        // Advances the main looper by one second so delayed work runs before the layout is forced.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val rv = card(list, "The harbour at dawn").findViewById<RecyclerView>(R.id.thread_sections_wrapper)
        // The picture's row has no height until its image loads, so the card's section list is laid out taller by hand.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        // The layout keeps the section list's top and sets its bottom to the measured height,
        // which is capped at 1000 px.
        rv.layout(rv.left, rv.top, rv.right, rv.top + rv.measuredHeight)
        card(list, "The harbour at dawn").findViewById<View>(R.id.image).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LightboxActivity::class.java.name, opened.component!!.className)
        // The expected share link joins the community domain, the /d/p/ path and the threadId read
        // from the create call's response.
        assertEquals("https://starsailors.midelin.com/d/p/" + JSONObject(created).getString("threadId"), opened.getStringExtra("shareUrl"))
    }

    /**
     * A depth-first search for a TextView with exactly [text]; runCatching turns a miss in a child
     * into null so firstNotNullOf tries the next child, and throws when no child matches.
     */
    private fun findText(view: View, text: String): View = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findText(view.getChildAt(it), text) }.getOrNull() }
        else -> error("no $text")
    }

    @Test
    fun theCategoryFilterAsksTheBackendForThatCategoryOnly() {
        val list = openList()
        list.findViewById<View>(R.id.filter_button).performClick()
        ShadowLooper.idleMainLooper()
        // The category dialog is looked up by its fragment tag, "tag".
        val dialog = page.get().supportFragmentManager.findFragmentByTag("tag") as DialogFragment
        val categories = dialog.requireView().findViewById<ViewGroup>(R.id.category_list)
        waitFor { "Ships and crews" in texts(categories) }
        findText(categories, "Ships and crews").performClick()
        dialog.requireView().findViewById<View>(R.id.done_button).performClick()
        waitFor { "Which ship would you captain?" !in texts(list) }
        // Only the second seeded thread is expected in "Ships and crews", so after filtering the
        // first is gone and the second remains.
        assertEquals(listOf(false, true), listOf("Which ship would you captain?", "Best crew member?").map { it in texts(list) })
    }

    @Test
    fun pullingToRefreshShowsAThreadWrittenSince() {
        val token = signIn("Reader", "reader-pass")
        val list = openList()
        // The thread is written on the backend after the list has loaded, so only a refresh can
        // bring it in.
        post(token, "DiscussionThread&method=create&forumId=f1", """{"title": "Fresh from the docks", "body": "A new ship came in."}""")
        (page.get().supportFragmentManager.findFragmentById(R.id.container) as ThreadListFragment).onRefresh()
        // onRefresh is called on the fragment directly, in place of the pull gesture.
        waitFor { "Fresh from the docks" in texts(list) }
        assertTrue(texts(list).toString(), "Fresh from the docks" in texts(list))
    }

    @Test
    fun theEndOfTheListLoadsTheNextPageOfThreads() {
        val token = signIn("Reader", "reader-pass")
        // With twenty new threads, note 1 shows on the first load while note 20 does not appear
        // until a later page loads.
        for (n in 1..20) post(token, "DiscussionThread&method=create&forumId=f1", """{"title": "Harbour note $n", "body": "Note $n."}""")
        val list = openList("Harbour note 1") as RecyclerView
        assertTrue("Harbour note 20" !in texts(list))
        // Each round scrolls to the adapter's current last item, which moves further down as pages
        // are appended.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); "Harbour note 20" in texts(list) }
        assertTrue(texts(list).toString(), "Harbour note 20" in texts(list))
    }

    @Test
    fun aDeletedThreadShowsOnlyToAModeratorWhoMayHideDeletedThreads() {
        // The Moderator deletes thread 100 without the app storing that session, so the first list
        // opens under whatever session the app already had.
        post(signIn("Moderator", "mod-pass", store = false), "DiscussionThread&method=delete&threadId=100")
        val readers = openList("Best crew member?")
        // That viewer must not see the deleted thread, and findViewById must find no checkbox.
        assertEquals(listOf(false, null), listOf("Which ship would you captain?" in texts(readers), readers.findViewById<View>(R.id.checkbox)))
        // The first page is closed by hand so a new list can open after the Moderator's session is
        // stored; @After then finishes the second page.
        closePage()
        signIn("Moderator", "mod-pass")
        val list = openList()
        assertTrue(texts(list).toString(), "Which ship would you captain?" in texts(list))
        // The checkbox makes the list hide deleted threads again, which removes thread 100.
        list.findViewById<CheckBox>(R.id.checkbox).performClick()
        waitFor { "Which ship would you captain?" !in texts(list) }
        assertEquals(listOf(false, true), listOf("Which ship would you captain?", "Best crew member?").map { it in texts(list) })
    }

    @Test
    fun aReaderUpvotesAThreadAndVotesInItsPollFromTheList() {
        val token = signIn("Reader", "reader-pass")
        val poll = card(openList(), "Best crew member?")
        poll.findViewById<View>(R.id.upvote_layout).performClick()
        // The answer is found by its tag within the poll card only.
        poll.findViewWithTag<View>("a2").performClick()
        waitFor { "\"hasUpvoted\":true" in backendThread(token, "200") && "\"userVotes\":[\"a2\"]" in backendThread(token, "200") }
        assertTrue(backendThread(token, "200"), "\"hasUpvoted\":true" in backendThread(token, "200"))
        assertTrue(backendThread(token, "200"), "\"userVotes\":[\"a2\"]" in backendThread(token, "200"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After the looper advances, each answer's drawn label must read 50%.
        assertEquals(listOf("50%", "50%"), listOf("a1", "a2").map { drawnLabel(poll.findViewWithTag(it)) })
    }

    /** The label an answer draws beside its text. */
    private fun drawnLabel(answer: View): String? {
        // Draws the view onto a bitmap canvas whose drawText override records the text; the last
        // call wins, and null means nothing was drawn as text.
        var label: String? = null
        answer.draw(object : Canvas(Bitmap.createBitmap(answer.width, answer.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { label = text }
        })
        return label
    }

    @Test
    fun aTapOnAThreadOpensTheThreadScreen() {
        card(openList(), "Which ship would you captain?").performClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // resolveActivity gives the activity class the intent would launch, whatever form the
        // intent takes.
        val screen = RuntimeEnvironment.getApplication().packageManager.resolveActivity(opened, 0)!!.activityInfo.name
        assertEquals(DiscussionsActivity::class.java.name, screen)
        // Thread id "100" must be the value of some extra, and the test does not fix the key.
        assertTrue(opened.extras.toString(), opened.extras!!.keySet().any { opened.extras!!.get(it) == "100" })
    }

    @Test
    fun shareFromTheListSendsTheThreadsAddress() {
        card(openList(), "Which ship would you captain?").findViewById<View>(R.id.thread_share_button).performClick()
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!, sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" https://starsailors.midelin.com/f/p/100"))
    }

    @Test
    fun aReaderHasNoModeratorActionsAndReportsAThread() {
        val token = signIn("Reader", "reader-pass")
        card(openList(), "Best crew member?").findViewById<View>(R.id.more_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val shown = listOf(R.id.approveButton, R.id.deleteButton, R.id.undeleteButton, R.id.lockButton, R.id.unlockButton, R.id.reportButton)
        // Of the six items checked, the reader sees only report.
        assertEquals(listOf(false, false, false, false, false, true), shown.map { menu.findItem(it).isVisible })
        menu.performIdentifierAction(R.id.reportButton, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button confirms the report, after which the backend shows thread
        // 200 as reported to this token.
        waitFor { "\"isReported\":true" in backendThread(token, "200") }
        assertTrue(backendThread(token, "200"), "\"isReported\":true" in backendThread(token, "200"))
    }

    /** A reader blocks a thread's writer from its menu: the writer's threads are hidden. */
    @Test
    fun aBlockedWritersThreadsAreHidden() {
        signIn("Reader", "reader-pass")
        val list = openList()
        pickFromMenu(list, "Best crew member?", R.id.blockButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Uses Screens.texts rather than the local helper.
        waitFor { "Best crew member?" !in Screens.texts(list) }
        assertEquals(listOf(true, false), listOf("Which ship would you captain?", "Best crew member?").map { it in Screens.texts(list) })
    }

    @Test
    fun aModeratorApprovesAReportedThread() {
        // The Reader reports thread 200's first post (op-200) on the backend without the app
        // storing that session; the app then signs in as the Moderator.
        post(signIn("Reader", "reader-pass", store = false), "DiscussionModeration&method=reportPost&postId=op-200")
        val token = signIn("Moderator", "mod-pass")
        pickFromMenu(openList(), "Best crew member?", R.id.approveButton)
        waitFor { "\"isReported\":false" in backendThread(token, "200") }
        assertTrue(backendThread(token, "200"), "\"isReported\":false" in backendThread(token, "200"))
    }

    @Test
    fun aModeratorRestoresADeletedThread() {
        val token = signIn("Moderator", "mod-pass")
        // The thread is deleted before the list opens, so its menu offers undelete.
        post(token, "DiscussionThread&method=delete&threadId=100")
        pickFromMenu(openList(), "Which ship would you captain?", R.id.undeleteButton)
        waitFor { "\"isDeleted\":false" in backendThread(token) }
        assertTrue(backendThread(token), "\"isDeleted\":false" in backendThread(token))
    }

    @Test
    fun aModeratorLocksOneThreadAndUnlocksAnother() {
        val token = signIn("Moderator", "mod-pass")
        // Thread 200 is locked before the list opens, so one card's menu offers lock and the
        // other's offers unlock.
        post(token, "DiscussionThread&method=lock&threadId=200")
        val list = openList()
        pickFromMenu(list, "Which ship would you captain?", R.id.lockButton)
        pickFromMenu(list, "Best crew member?", R.id.unlockButton)
        waitFor { "\"isLocked\":true" in backendThread(token) && "\"isLocked\":false" in backendThread(token, "200") }
        assertTrue(backendThread(token), "\"isLocked\":true" in backendThread(token))
        assertTrue(backendThread(token, "200"), "\"isLocked\":false" in backendThread(token, "200"))
    }

    @Test
    fun theAuthorEditsTheirThreadFromItsMenuAndTheBackendKeepsTheChange() {
        val token = signIn("Reader", "reader-pass")
        pickFromMenu(openList(), "Which ship would you captain?", R.id.editButton)
        // The edit item starts an intent carrying the thread under "thread", and that intent is
        // used to build PostCreationActivity.
        val edit = Screens.next(page.get())
        assertEquals("100", (edit.getSerializableExtra("thread") as DiscussionThread).threadId)
        val editor = Robolectric.buildActivity(PostCreationActivity::class.java, edit).setup()
        try {
            val creation = editor.get()
            // The editor body lives in a WebView, so the test takes the JavaScript interface
            // registered as "mobileApp" and posts it an editorContent message, as the editor page
            // would.
            val bridge = shadowOf(creation.findViewById<WebView>(R.id.post_editor_web_view)).getJavascriptInterface("mobileApp") as JavascriptBridge
            bridge.postMessage("""{"id":"2","type":"editorContent","payload":{"body":"The Dawn Runner, for its speed.","attachments":{}}}""")
            creation.findViewById<EditText>(R.id.post_editor_title).setText("Which ship would you sail?")
            val action = creation.findViewById<View>(R.id.action_button)
            // The action button is clicked twice, each time once it is enabled again, before the
            // backend is polled for the new title.
            waitFor { action.isEnabled }
            action.performClick()
            waitFor { action.isEnabled }
            action.performClick()
            waitFor { "Which ship would you sail?" in backendThread(token) }
            assertTrue(backendThread(token), "\"title\":\"Which ship would you sail?\"" in backendThread(token))
        } finally {
            // The finally block finishes the editor even when a wait or an assertion fails.
            editor.pause().stop().destroy()
        }
    }

    @Test
    fun aReaderUndoesTheirReportFromTheMenu() {
        val token = signIn("Reader", "reader-pass")
        val list = openList()
        pickFromMenu(list, "Best crew member?", R.id.reportButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { "\"isReported\":true" in backendThread(token, "200") }
        // After the report, the same card's menu offers undoReportButton.
        pickFromMenu(list, "Best crew member?", R.id.undoReportButton)
        waitFor { "\"isReported\":false" in backendThread(token, "200") }
        assertTrue(backendThread(token, "200"), "\"isReported\":false" in backendThread(token, "200"))
    }
}

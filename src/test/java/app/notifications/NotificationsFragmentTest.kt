/*
 * Signs a user in against the backend and starts the community's notifications screen through
 * InterestNotificationStrategy. It then waits until the screen's adapter holds the expected number
 * of OnSiteNotificationItem entries. rows lays out the list to check what is on screen. token and
 * unreadOnServer call the backend directly over OkHttp to check server state. url is set by the
 * first open in a test, or earlier by the paging test, which seeds replies before it opens the
 * screen.
 */
package app.notifications

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.list.CategoryListAdapter
import app.navigation2.InterestNotificationStrategy
import com.midelin.app.R
import com.midelin.app.discussion.notification.DiscussionNotificationActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import java.lang.ref.WeakReference
import notifications4.OnSiteNotificationItem
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import social.api.DiscussionApi

/**
 * A community's notifications screen, opened as the community screen opens it: the reader's notifications of that
 * community from the backend replacement (two, both unread), each row marked unread.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    /**
     * Kept per test instance; open starts the backend only while it is unset.
     */
    private lateinit var url: String

    /** The community's notifications screen as the community screen opens it, once its [count] rows show. */
    private fun open(user: String = "Reader", password: String = "reader-pass", site: String = "1001", count: Int = 2): DiscussionNotificationActivity {
        // In the paging test url is already set, so open reuses the backend that received the
        // seeded replies.
        if (!::url.isInitialized) url = Backend.start()
        SignedInStart.signIn(url, user, password)
        SignedInStart.throughTheLoader()
        val from = Robolectric.buildActivity(DiscussionNotificationActivity::class.java).setup().get()
        // The strategy is handed a weak reference to the first activity and starts the
        // notifications screen from it; the next line picks up that intent.
        InterestNotificationStrategy(site).perform(WeakReference(from))
        val screen = Robolectric.buildActivity(DiscussionNotificationActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Counts adapter items rather than views, so this wait needs no layout.
        SignedInStart.waitFor("the community's notifications") { (list.adapter as CategoryListAdapter).items.count { it is OnSiteNotificationItem } == count }
        return screen
    }

    private fun rows(screen: DiscussionNotificationActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // measure(0, 0) is UNSPECIFIED in both directions, and the 4000-pixel-tall layout makes
        // the list create children; the filter drops children that have no notification text view.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.notification) != null }
    }

    private fun token(user: String, password: String): String {
        val body = FormBody.Builder().add("username", user).add("password", password).build()
        // Logs in with a form post and reads the whole response body; body!! throws if there is
        // none.
        val login = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        // Takes the access_token string value from the JSON text; find!! throws if the field is
        // missing.
        return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1]
    }

    /** The server's count of the user's unread notifications in the community. */
    private fun unreadOnServer(user: String = "Reader", password: String = "reader-pass", site: String = "1001"): Int {
        // Logs in again on each call and sends the new token in the session-token header.
        val count = OkHttpClient().newCall(Request.Builder().url("$url/on-site-notifications/notifications/unread-count?siteId=$site")
            .header("X-Fandom-Session-Token", token(user, password)).build()).execute().body!!.string()
        // Reads the digits after "unreadCount", so a body of {"unreadCount": 0} gives 0.
        return Regex("\"unreadCount\"\\s*:\\s*(\\d+)").find(count)!!.groupValues[1].toInt()
    }

    /** The Writer's thread in Dragon Valley is upvoted by the Reader (seeded); opening that notification opens the
     *  thread, and once the thread screen reads the thread (through the program's discussion API) it is read on the
     *  server too. */
    @Test
    fun openingAThreadNotificationReadsItOnTheServer() {
        // The Writer in community 1002 has one notification, the seeded upvote.
        val screen = open("Writer", "writer-pass", "1002", 1)
        rows(screen).single().performClick()
        var started: Intent? = null
        // nextStartedActivity consumes the intent it returns, so it is kept in started as soon as
        // one appears.
        SignedInStart.waitFor("the thread screen") { started = shadowOf(screen).nextStartedActivity; started != null }
        val thread = started!!
        assertEquals("400", thread.getStringExtra("threadId"))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as CategoryListAdapter
        // The single row must first turn read in the adapter, before the server is checked.
        SignedInStart.waitFor("the row read on screen") { list.items.filterIsInstance<OnSiteNotificationItem>().single().isRead }

        // The API is taken from Koin with the intent's discussion domain as parameter;
        // blockingFirst waits for the thread to be read, after which the server count must be 0.
        GlobalContext.get().get<DiscussionApi> { parametersOf(thread.getStringExtra("discussionDomain")) }
            .getThread(thread.getStringExtra("siteId"), "400", "20", true).blockingFirst()
        assertEquals(0, unreadOnServer("Writer", "writer-pass", "1002"))
    }

    /** The Reader's rows in Star Sailors, a reply to thread 100 and an upvote of it, each open the thread and are read. */
    @Test
    fun aReplyRowAndAThreadRowEachOpenTheirThread() {
        val screen = open()
        // Both rows are clicked in turn; each wait consumes the next started intent, which must
        // point to thread 100.
        for (i in 0..1) {
            rows(screen)[i].performClick()
            SignedInStart.waitFor("thread 100's screen") { shadowOf(screen).nextStartedActivity?.getStringExtra("threadId") == "100" }
        }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as CategoryListAdapter
        SignedInStart.waitFor("the rows read") { list.items.filterIsInstance<OnSiteNotificationItem>().all { it.isRead } }
    }

    /** Thirty replies to the Writer's thread make 31 notifications: the first page holds 30, the list's end the rest. */
    @Test
    fun theListsEndLoadsTheNextPage() {
        // A new backend is started before any sign-in, so the replies posted below go to the same
        // backend that open then uses.
        url = Backend.start()
        val reader = token("Reader", "reader-pass")
        // Thirty replies from the Reader to thread 400 in community 1002; each response is closed
        // unread.
        repeat(30) {
            val reply = "{\"threadId\":\"400\",\"body\":\"Two weeks, $it\"}".toRequestBody("application/json".toMediaType())
            OkHttpClient().newCall(Request.Builder().url("$url/wikia.php?controller=DiscussionPost&method=create&wikiId=1002")
                .header("X-Fandom-Session-Token", reader).post(reply).build()).execute().close()
        }
        // open waits for 30 items, the first page.
        val screen = open("Writer", "writer-pass", "1002", 30)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolling to the 30th item, then laying out in each poll, brings the list's end on
        // screen; the wait ends when there are 31 items.
        list.scrollToPosition(29)
        SignedInStart.waitFor("the second page") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (list.adapter as CategoryListAdapter).items.count { it is OnSiteNotificationItem } == 31
        }
    }

    @Test
    fun markAllAsReadMarksEveryNotificationReadOnTheServer() {
        val screen = open()
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        // Runs the menu item as if selected, with no flags.
        toolbar.menu.performIdentifierAction(R.id.menu_mark_all_as_read, 0)
        // Success is judged only on the server's count, which is polled until it reaches 0.
        SignedInStart.waitFor("all notifications read on the server") { unreadOnServer() == 0 }
    }

    @Test
    fun listsTheCommunitysNotificationsFromTheServer() {
        // Repeats open's steps inline, but counts laid-out rows rather than adapter items.
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val from = Robolectric.buildActivity(DiscussionNotificationActivity::class.java).setup().get()
        InterestNotificationStrategy("1001").perform(WeakReference(from))
        val intent = shadowOf(from).nextStartedActivity
        val screen = Robolectric.buildActivity(DiscussionNotificationActivity::class.java, intent).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.notification) != null }
        // A row counts as unread when its read indicator is visible.
        fun unread() = rows().count { it.findViewById<android.view.View>(R.id.read_indicator).visibility == android.view.View.VISIBLE }
        SignedInStart.waitFor("the community's notifications") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            rows().size == 2
        }
        // Both rows must show the unread indicator.
        assertEquals(2, unread())
    }

    @Test
    fun aReplyRowNamesWhoRepliedAndWhere() {
        // Uses open's defaults, the Reader in community 1001; texts.toString() lists every row's
        // text when the assertion fails.
        val texts = rows(open()).map { it.findViewById<TextView>(R.id.notification).text.toString() }
        assertTrue(texts.toString(), "Moderator replied to Which ship would you captain?" in texts)
    }
}

package app.notifications

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.InterestNotificationStrategy
import com.midelin.app.R
import com.midelin.app.discussion.notification.DiscussionNotificationActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import java.lang.ref.WeakReference
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A community's notifications screen, opened as the community screen opens it: the reader's notifications of that
 * community from the backend replacement (two, both unread), each row marked unread.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    private lateinit var url: String

    /** The community's notifications screen as the community screen opens it, once its two rows show. */
    private fun open(): DiscussionNotificationActivity {
        url = Backend.start()
        SignedInStart.signIn(url, "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val from = Robolectric.buildActivity(DiscussionNotificationActivity::class.java).setup().get()
        InterestNotificationStrategy("1001").perform(WeakReference(from))
        val screen = Robolectric.buildActivity(DiscussionNotificationActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        SignedInStart.waitFor("the community's notifications") { rows(screen).size == 2 }
        return screen
    }

    private fun rows(screen: DiscussionNotificationActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.notification) != null }
    }

    /** The server's count of the reader's unread notifications in the community. */
    private fun unreadOnServer(): Int {
        val body = FormBody.Builder().add("username", "Reader").add("password", "reader-pass").build()
        val http = OkHttpClient()
        val login = http.newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        val token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1]
        val count = http.newCall(Request.Builder().url("$url/on-site-notifications/notifications/unread-count?siteId=1001")
            .header("X-Fandom-Session-Token", token).build()).execute().body!!.string()
        return Regex("\"unreadCount\"\\s*:\\s*(\\d+)").find(count)!!.groupValues[1].toInt()
    }

    @Test
    fun markAllAsReadMarksEveryNotificationReadOnTheServer() {
        val screen = open()
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.menu_mark_all_as_read, 0)
        SignedInStart.waitFor("all notifications read on the server") { unreadOnServer() == 0 }
    }

    @Test
    fun listsTheCommunitysNotificationsFromTheServer() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val from = Robolectric.buildActivity(DiscussionNotificationActivity::class.java).setup().get()
        InterestNotificationStrategy("1001").perform(WeakReference(from))
        val intent = shadowOf(from).nextStartedActivity
        val screen = Robolectric.buildActivity(DiscussionNotificationActivity::class.java, intent).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.notification) != null }
        fun unread() = rows().count { it.findViewById<android.view.View>(R.id.read_indicator).visibility == android.view.View.VISIBLE }
        SignedInStart.waitFor("the community's notifications") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            rows().size == 2
        }
        assertEquals(2, unread())
    }
}

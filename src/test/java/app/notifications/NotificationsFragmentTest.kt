package app.notifications

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.InterestNotificationStrategy
import com.midelin.app.R
import com.midelin.app.discussion.notification.DiscussionNotificationActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import java.lang.ref.WeakReference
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

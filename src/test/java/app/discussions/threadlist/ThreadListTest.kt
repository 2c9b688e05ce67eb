package app.discussions.threadlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.interests4.InterestThemeMapper
import app.session.UserSessionRepository
import app.theme4.ViewModelStoreProvider
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import com.cydanix.discussions.post.threadlist.OnNewThreadClickListener
import com.midelin.app.R
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.testing.Backend
import com.midelin.authorization.data.UserAuthData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        private lateinit var layout: CoordinatorLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            layout = CoordinatorLayout(this)
            layout.addView(FrameLayout(this).apply { id = R.id.container }, CoordinatorLayout.LayoutParams(-1, -1))
            setContentView(layout)
            val theme = get<InterestThemeMapper>().buildDisplayTheme(this, ViewModelStoreProvider.createDefaultTheme(this))
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ThreadListFragment.newInstance("starsailors.midelin.com", "1001", null, theme))
                .commitNow()
        }

        override fun onNewThreadClick() = Unit

        override fun getCoordinatorLayout() = layout
    }

    private lateinit var url: String

    @Before
    fun backend() {
        url = Backend.start()
    }

    /** Signs in on the backend and stores the session as the sign-in screen does; returns the token. */
    private fun signIn(username: String, password: String): String {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute().body!!.string()
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(response)!!.groupValues[1]
        var stored = false
        GlobalContext.get().get<UserSessionRepository>().storeSignInState(UserAuthData(username, field("user_id"), field("access_token")))
            .subscribe { _ -> stored = true }
        waitFor { stored }
        return field("access_token")
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openList(): View {
        val page = Robolectric.buildActivity(InterestPage::class.java).setup().get()
        val list = page.findViewById<ViewGroup>(R.id.recycler_view)
        waitFor { texts(list).containsAll(listOf("Which ship would you captain?", "Best crew member?")) }
        return list
    }

    /** Opens the menu of the card that shows [title] and picks [item]. */
    private fun pickFromMenu(list: View, title: String, item: Int) {
        val card = (list as ViewGroup).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in texts(it) } }
        card.findViewById<View>(R.id.more_button).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    /** Thread t100 as the backend gives it to the user with [token]. */
    private fun backendThread(token: String) = OkHttpClient().newCall(
        Request.Builder().url("$url/wikia.php?controller=DiscussionThread&method=getThread&threadId=t100&wikiId=1001")
            .header("X-Fandom-Session-Token", token).build()
    ).execute().body!!.string()

    @Test
    fun theDiscussionsTabShowsTheCommunitysThreads() {
        val list = openList()
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Which ship would you captain?", "Best crew member?")))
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
        while (embed.parent !is RecyclerView || embed.parent === list) embed = embed.parent as View
        embed.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LightboxActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.instagram.com/p/dawnrunner/", opened.getStringExtra("shareUrl"))
    }

    private fun findText(view: View, text: String): View = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findText(view.getChildAt(it), text) }.getOrNull() }
        else -> error("no $text")
    }
}

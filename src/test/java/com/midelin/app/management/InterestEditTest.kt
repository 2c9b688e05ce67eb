package com.midelin.app.management

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.management.SignedInReader.Companion.waitFor
import com.midelin.app.shared.view.search.SearchBar
import launch.ShortcutIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Discover screen, opened by the app's "discover" shortcut through the loader: following an interest from its
 * vertical row and unfollowing one found by search both reach the backend.
 */
@RunWith(RobolectricTestRunner::class)
class InterestEditTest {

    /** The interest cards below [root], by title. */
    private fun cards(root: View): Map<String, View> {
        val found = LinkedHashMap<String, View>()
        fun walk(view: View) {
            val title = view.findViewById<TextView?>(R.id.interest_title)
            if (view.id == R.id.interest_title || title == null) return
            if (view.findViewById<View?>(R.id.follow_button) != null && view.parent is RecyclerView) {
                found[title.text.toString()] = view
                return
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    @Test
    fun followFromVerticalAndUnfollowFromSearchReachTheBackend() {
        val reader = SignedInReader("Reader", "reader-pass")
        val app = RuntimeEnvironment.getApplication()
        val loader = Robolectric.buildActivity(DataLoaderActivity::class.java, ShortcutIntentFactory(app).discoverIntent()).setup().get()
        val started = ArrayList<String>()
        var edit: android.content.Intent? = null
        waitFor("the loader to open Discover") {
            val intent = shadowOf(loader).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            intent?.component?.let { started.add(it.className); if (it.className == InterestEditActivity::class.java.name) edit = intent }
            edit != null
        }
        val activity = Robolectric.buildActivity(InterestEditActivity::class.java, edit).setup().get()
        val root = activity.window.decorView

        waitFor("the vertical rows") { "Dragon Valley" in cards(root) }
        cards(root).getValue("Dragon Valley").findViewById<View>(R.id.follow_button).performClick()
        waitFor("the follow on the backend") { reader.followed() == listOf("1", "3", "2") }

        val searchBar = activity.findViewById<SearchBar>(R.id.search_bar)
        searchBar.performClick()
        waitFor("the search grid") { activity.findViewById<RecyclerView?>(R.id.interest_list) != null }
        searchBar.getInput().setText("star")
        val grid = activity.findViewById<RecyclerView>(R.id.interest_list)
        waitFor("the search result") { cards(grid).keys == setOf("Star Sailors") }
        cards(grid).getValue("Star Sailors").findViewById<View>(R.id.follow_button).performClick()
        waitFor("the unfollow on the backend") { reader.followed() == listOf("3", "2") }
        assertEquals(listOf("3", "2"), reader.followed())
    }
}

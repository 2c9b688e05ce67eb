/*
 * Opens Discover as the app does: the loader starts from the discover shortcut intent, and
 * Discover is built from the intent the loader starts. The reader is signed in first through
 * SignedInReader. The cards and featured helpers walk the view tree and map list items by their
 * title, so a test can click one card's follow button by name. Each action is then confirmed by
 * polling reader.followed() with SignedInReader's waitFor until the backend's id list matches in
 * order.
 */
package com.midelin.app.management

import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.midelin.app.R
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.management.SignedInReader.Companion.waitFor
import com.midelin.app.shared.view.search.SearchBar
import com.midelin.app.testing.Screens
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
 * vertical row, unfollowing one found by search and one from the featured row reach the backend.
 */
@RunWith(RobolectricTestRunner::class)
class InterestEditTest {

    /** The interest cards below [root], by title. */
    private fun cards(root: View): Map<String, View> {
        // LinkedHashMap keeps cards in tree order; a second card with the same title replaces the
        // first.
        val found = LinkedHashMap<String, View>()
        fun walk(view: View) {
            val title = view.findViewById<TextView?>(R.id.interest_title)
            // The walk stops at the title view itself and at any subtree that has no title in it,
            // so it only goes down where a card can still be found.
            if (view.id == R.id.interest_title || title == null) return
            // A card is a view that holds a title and a follow button and is a direct child of a
            // RecyclerView. Its subtree is not searched further, so its own title is not found
            // again.
            if (view.findViewById<View?>(R.id.follow_button) != null && view.parent is RecyclerView) {
                found[title.text.toString()] = view
                return
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The featured cards below [root], by name. */
    private fun featured(root: View): Map<String, View> {
        val found = LinkedHashMap<String, View>()
        fun walk(view: View) {
            // findViewById also matches the view itself, so a subtree with no featured header
            // anywhere ends the walk right away.
            val header = view.findViewById<TextView?>(R.id.featured_header) ?: return
            // A direct list child that holds a header counts as one featured card; excluding the
            // header's own id keeps a header that is itself a list child from being mapped.
            if (view.parent is RecyclerView && view.id != R.id.featured_header) found[header.text.toString()] = view
            else if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Discover, as the loader opens it from the "discover" shortcut. */
    private fun openDiscover(): InterestEditActivity {
        val app = RuntimeEnvironment.getApplication()
        val loader = Robolectric.buildActivity(DataLoaderActivity::class.java, ShortcutIntentFactory(app).discoverIntent()).setup().get()
        var edit: android.content.Intent? = null
        waitFor("the loader to open Discover") {
            // The started intent may be recorded on the loader or on the application, so both are
            // read. Each read consumes an entry, and intents for other screens are passed over
            // until Discover's appears.
            val intent = shadowOf(loader).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (intent?.component?.className == InterestEditActivity::class.java.name) edit = intent
            edit != null
        }
        return Robolectric.buildActivity(InterestEditActivity::class.java, edit).setup().get()
    }

    @Test
    fun followFromVerticalAndUnfollowFromSearchReachTheBackend() {
        val reader = SignedInReader("Reader", "reader-pass")
        val activity = openDiscover()
        val root = activity.window.decorView

        // cards is rebuilt on every poll because the rows bind asynchronously.
        waitFor("the vertical rows") { "Dragon Valley" in cards(root) }
        Screens.withoutUnhandledErrors {
            cards(root).getValue("Dragon Valley").findViewById<View>(R.id.follow_button).performClick()
            // The add button's drawable turning into an AnimatedVectorDrawableCompat is the sign
            // that the card took the follow.
            waitFor("the follow icon's animation") { cards(root).getValue("Dragon Valley").findViewById<ImageView>(R.id.add_button).drawable is AnimatedVectorDrawableCompat }
        }
        // The comparison is order-sensitive: the backend must report exactly 1, 3, 2.
        waitFor("the follow on the backend") { reader.followed() == listOf("1", "3", "2") }

        val searchBar = activity.findViewById<SearchBar>(R.id.search_bar)
        // Clicking the bar opens the search grid, so the grid is looked up only after the wait
        // finds it.
        searchBar.performClick()
        waitFor("the search grid") { activity.findViewById<RecyclerView?>(R.id.interest_list) != null }
        searchBar.getInput().setText("star")
        val grid = activity.findViewById<RecyclerView>(R.id.interest_list)
        // The keys must be exactly Star Sailors, so a grid that still shows other interests keeps
        // the wait going.
        waitFor("the search result") { cards(grid).keys == setOf("Star Sailors") }
        // The follow button of an interest that is already followed is expected to remove it,
        // leaving 3, 2.
        cards(grid).getValue("Star Sailors").findViewById<View>(R.id.follow_button).performClick()
        waitFor("the unfollow on the backend") { reader.followed() == listOf("3", "2") }
        assertEquals(listOf("3", "2"), reader.followed())
    }

    @Test
    fun unfollowFromTheFeaturedRowReachesTheBackend() {
        val reader = SignedInReader("Reader", "reader-pass")
        val root = openDiscover().window.decorView
        waitFor("the featured row") { "Star Sailors" in featured(root) }
        // Read after the wait, once the featured row is on screen, so the header lookup does not
        // find nothing.
        assertEquals("Featured", root.findViewById<TextView>(R.id.featured_header).text.toString())
        // The button is kept so that the fade check below reads the background of this same view.
        val button = featured(root).getValue("Star Sailors").findViewById<View>(R.id.follow_button)
        button.performClick()
        waitFor("the unfollow on the backend") { reader.followed() == listOf("3") }
        // The background becoming a TransitionDrawable shows that the button started its fade
        // after the unfollow.
        waitFor("the button's fade") { button.background is TransitionDrawable }
    }
}

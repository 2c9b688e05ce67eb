/*
 * Runs onboarding for the Writer account. The selection screen is reached through the splash and
 * loader, whose final intent SignedInReader.start returns. The first test searches, follows the
 * single result, taps Done, and then checks both the next screen and the backend's follows. The
 * second rebuilds the screen as after a configuration change and checks that back finishes it.
 */
package com.midelin.app.management

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.management.SignedInReader.Companion.next
import com.midelin.app.management.SignedInReader.Companion.waitFor
import com.midelin.app.shared.view.search.SearchBar
import com.midelin.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Onboarding: a reader who follows nothing searches, picks an interest and taps Done; it is followed and Home opens. */
@RunWith(RobolectricTestRunner::class)
class InterestSelectionTest {

    @Test
    fun searchedAndPickedInterestIsFollowedAndHomeOpens() {
        val reader = SignedInReader("Writer", "writer-pass")
        val activity = Robolectric.buildActivity(InterestSelectionActivity::class.java, reader.start()).setup().get()
        val searchBar = activity.findViewById<SearchBar>(R.id.search_bar)
        searchBar.performClick()
        // The grid exists only after the search bar is clicked, so the lookup waits for it.
        waitFor("the search grid") { activity.findViewById<RecyclerView>(R.id.interest_list) != null }
        searchBar.getInput().setText("harbor")
        val grid = activity.findViewById<RecyclerView>(R.id.interest_list)
        // Reads the visible children in order; a child without a title maps to the string "null",
        // so the match fails instead of throwing.
        fun titles() = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.interest_title)?.text.toString() }
        waitFor("the search result") { titles() == listOf("Harbor Street") }
        // Done stays disabled while nothing is picked.
        assertEquals(false, activity.findViewById<android.view.View>(R.id.done_button).isEnabled)

        Screens.withoutUnhandledErrors {
            // Here the click goes to the whole card, not to a follow button.
            grid.getChildAt(0).performClick()
            waitFor("the follow icon's animation") { grid.getChildAt(0).findViewById<ImageView>(R.id.add_button).drawable is AnimatedVectorDrawableCompat }
        }
        waitFor("Done to be enabled") { activity.findViewById<android.view.View>(R.id.done_button).isEnabled }
        // The click goes to the wrapper around Done, not to the button itself.
        activity.findViewById<android.view.View>(R.id.done_button_wrapper).performClick()

        assertEquals(HomeActivity::class.java.name, next(activity).component!!.className)
        // After onboarding, Writer's follows on the backend are exactly 3.
        assertEquals(listOf("3"), reader.followed())
    }

    @Test
    fun backLeavesTheScreenAfterItTurns() {
        val reader = SignedInReader("Writer", "writer-pass")
        // recreate() destroys the activity and builds it again as a rotation does, and get()
        // returns the new instance, so back is pressed on the rebuilt screen.
        val turned = Robolectric.buildActivity(InterestSelectionActivity::class.java, reader.start()).setup().recreate().get()
        turned.onBackPressed()
        assertEquals(true, turned.isFinishing)
    }
}

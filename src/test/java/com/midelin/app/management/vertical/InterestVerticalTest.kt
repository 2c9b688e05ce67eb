/*
 * Takes the Reader account from the discover shortcut through the loader into Discover, taps a
 * vertical's see all there, and builds the vertical screen from the intent that Discover starts.
 * The titles helper gathers every interest title under a view depth-first, and that order is what
 * the assertion compares. Following the second card there is confirmed on the backend through
 * SignedInReader.followed.
 */
package com.midelin.app.management.vertical

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.midelin.app.R
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.management.SignedInReader
import com.midelin.app.management.SignedInReader.Companion.next
import com.midelin.app.management.SignedInReader.Companion.waitFor
import com.midelin.app.testing.Screens
import launch.ShortcutIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A vertical's "see all" on Discover opens the vertical's screen with the interests of that vertical; one is followed there. */
@RunWith(RobolectricTestRunner::class)
class InterestVerticalTest {

    /**
     * Recurses through ViewGroups: a TextView with the title id yields its text, and any other
     * leaf yields nothing.
     */
    private fun titles(view: View): List<String> = when {
        view is TextView && view.id == R.id.interest_title -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun seeAllOpensTheVerticalWithItsInterests() {
        val reader = SignedInReader("Reader", "reader-pass")
        val app = RuntimeEnvironment.getApplication()
        val loader = Robolectric.buildActivity(DataLoaderActivity::class.java, ShortcutIntentFactory(app).discoverIntent()).setup().get()
        var edit: android.content.Intent? = null
        waitFor("the loader to open Discover") {
            val intent = shadowOf(loader).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            // Intents for other screens are consumed and skipped until Discover's appears, on the
            // loader or on the application.
            if (intent?.component?.className == InterestEditActivity::class.java.name) edit = intent
            edit != null
        }
        // Intents that the loader started and that are still queued on the application are
        // cleared, so next(discover) cannot return one of them instead of the intent Discover
        // starts.
        shadowOf(app).clearNextStartedActivities()
        val discover = Robolectric.buildActivity(InterestEditActivity::class.java, edit).setup().get()
        waitFor("the vertical rows") { discover.findViewById<View?>(R.id.vertical_see_all) != null }
        // findViewById returns the first see-all in the tree, so the first vertical's screen is
        // opened.
        discover.findViewById<View>(R.id.vertical_see_all).performClick()
        val vertical = next(discover)
        assertEquals(InterestVerticalActivity::class.java.name, vertical.component!!.className)
        val activity = Robolectric.buildActivity(InterestVerticalActivity::class.java, vertical).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vertical_interest_list)
        waitFor("the vertical's interests") { titles(list).isNotEmpty() }
        // Both the titles and their order must match.
        assertEquals(listOf("Star Sailors", "Dragon Valley"), titles(list))

        // Child 1 is the second card, which is Dragon Valley when each child holds one title in
        // the order asserted above.
        val card = list.getChildAt(1)
        Screens.withoutUnhandledErrors {
            card.findViewById<View>(R.id.follow_button).performClick()
            waitFor("the follow icon's animation") { card.findViewById<ImageView>(R.id.add_button).drawable is AnimatedVectorDrawableCompat }
        }
        // The same end state as following Dragon Valley from Discover's row: exactly 1, 3, 2.
        waitFor("the follow on the backend") { reader.followed() == listOf("1", "3", "2") }
    }
}

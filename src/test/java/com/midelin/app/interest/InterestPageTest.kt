package com.midelin.app.interest

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.management.SignedInReader
import com.midelin.app.management.SignedInReader.Companion.next
import com.midelin.app.management.SignedInReader.Companion.waitFor
import launch.ShortcutIntentFactory
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The interest page, opened by tapping an interest on Discover: its header names the interest above the tabs its wiki gives. */
@RunWith(RobolectricTestRunner::class)
class InterestPageTest {

    @Test
    fun interestTappedOnDiscoverOpensItsPageWithTabs() {
        val activity = openHarborStreet()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // Its wiki has no discussions, so the page holds the wiki tab alone, under the interest's name.
        waitFor("the page's tabs") { tabs.tabCount > 0 }
        assertEquals("Harbor Street", activity.findViewById<TextView>(R.id.fandom_name).text.toString())
        assertEquals(listOf("Wiki"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    companion object {
        private fun find(view: View, text: String): View? {
            if (view is TextView && view.id == R.id.interest_title && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
            return null
        }

        /** A signed-in reader's way to an interest's page (Harbor Street's unless named): the loader opens Discover, a tap on its row opens the page. */
        fun openHarborStreet(reader: SignedInReader = SignedInReader("Reader", "reader-pass"), name: String = "Harbor Street"): InterestActivity {
            val app = RuntimeEnvironment.getApplication()
            val loader = Robolectric.buildActivity(DataLoaderActivity::class.java, ShortcutIntentFactory(app).discoverIntent()).setup().get()
            var edit: android.content.Intent? = null
            waitFor("the loader to open Discover") {
                val intent = shadowOf(loader).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                if (intent?.component?.className == InterestEditActivity::class.java.name) edit = intent
                edit != null
            }
            shadowOf(app).clearNextStartedActivities()
            val discover = Robolectric.buildActivity(InterestEditActivity::class.java, edit).setup().get()
            waitFor("the vertical rows") { find(discover.window.decorView, name) != null }
            (find(discover.window.decorView, name)!!.parent.parent as View).performClick()
            val page = next(discover)
            assertEquals(InterestActivity::class.java.name, page.component!!.className)
            return Robolectric.buildActivity(InterestActivity::class.java, page).setup().get()
        }
    }
}

package com.midelin.app.galvono

import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.interest.InterestPageTest
import com.midelin.app.management.SignedInReader.Companion.next
import com.midelin.app.management.SignedInReader.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The fan-info screen, opened from the interest page header's icon: the interest's name and its wiki's description and stats. */
@RunWith(RobolectricTestRunner::class)
class GalvoNoTest {

    @Test
    fun headerIconOpensFanInfoWithTheWikisDetails() {
        val page = InterestPageTest.openHarborStreet()
        page.findViewById<android.view.View>(R.id.galvo_no_icon).performClick()
        val intent = next(page)
        assertEquals(GalvoNoActivity::class.java.name, intent.component!!.className)
        val info = Robolectric.buildActivity(GalvoNoActivity::class.java, intent).setup().get()
        fun text(id: Int) = info.findViewById<TextView>(id).text.toString()
        waitFor("the wiki's description") { text(R.id.fandom_description).isNotEmpty() }
        assertEquals("Harbor Street", text(R.id.fandom_name))
        assertEquals("Episodes and characters of Harbor Street.", text(R.id.fandom_description))
        assertEquals(listOf("2K", "64"), listOf(text(R.id.interest_stats_edits), text(R.id.interest_stats_pages)))
    }
}

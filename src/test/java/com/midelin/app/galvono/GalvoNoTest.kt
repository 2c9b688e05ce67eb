/*
 * Reaches the fan-info screen the way a reader does. InterestPageTest opens Harbor Street's page
 * for this test's reader, a click on the header icon yields the started intent, and that intent
 * builds GalvoNoActivity. openFanInfo waits until the description is filled before it returns, so
 * both tests read views that the server's answer has already populated. The follow test then
 * drives the follow button through the confirmation dialog and checks the reader's followed list
 * on the server after each step.
 */
package com.midelin.app.galvono

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import com.midelin.app.interest.InterestPageTest
import com.midelin.app.management.SignedInReader
import com.midelin.app.management.SignedInReader.Companion.next
import com.midelin.app.management.SignedInReader.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The fan-info screen, opened from the interest page header's icon: the interest's details and its follow button. */
@RunWith(RobolectricTestRunner::class)
class GalvoNoTest {
    /**
     * The same reader opens the page and answers followed(), so the server checks read the account
     * the screen acts for.
     */
    private val reader = SignedInReader("Reader", "reader-pass")

    private fun openFanInfo(): GalvoNoActivity {
        val page = InterestPageTest.openHarborStreet(reader)
        page.findViewById<android.view.View>(R.id.galvo_no_icon).performClick()
        val intent = next(page)
        assertEquals(GalvoNoActivity::class.java.name, intent.component!!.className)
        val info = Robolectric.buildActivity(GalvoNoActivity::class.java, intent).setup().get()
        // A non-empty description is taken as the sign that the wiki's details have arrived.
        waitFor("the wiki's description") { info.findViewById<TextView>(R.id.fandom_description).text.isNotEmpty() }
        return info
    }

    @Test
    fun headerIconOpensFanInfoWithTheWikisDetails() {
        val info = openFanInfo()
        fun text(id: Int) = info.findViewById<TextView>(id).text.toString()
        assertEquals("Harbor Street", text(R.id.fandom_name))
        assertEquals("Episodes and characters of Harbor Street.", text(R.id.fandom_description))
        assertEquals(listOf("2K", "64"), listOf(text(R.id.interest_stats_edits), text(R.id.interest_stats_pages)))
    }

    @Test
    fun followButtonUnfollowsOnConfirmationAndFollowsAgainOnTheServer() {
        val follow = openFanInfo().findViewById<android.view.View>(R.id.follow_button)
        follow.performClick()
        // The first click does not unfollow straight away; it shows a dialog, and the positive
        // button confirms.
        waitFor("the unfollow confirmation") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the unfollow on the server") { "3" !in reader.followed() }
        // Waits for the button's state as well as the server, so the next click starts from the
        // unfollowed state and is expected to follow again.
        waitFor("the button to show unfollowed") { !follow.isActivated }
        follow.performClick()
        waitFor("the follow on the server") { "3" in reader.followed() }
    }
}

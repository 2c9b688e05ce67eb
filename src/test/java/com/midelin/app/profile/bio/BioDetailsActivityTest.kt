/*
 * Opens user 102's profile against the backend and taps the bio text, found by its content,
 * through Screens.tap. It then builds the bio screen from the intent that Screens.next returns for
 * the profile. The check is that the bio screen shows the same text under the toolbar title
 * Moderator.
 */
package com.midelin.app.profile.bio

import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.profile.ProfileActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A tap on a profile's bio opens it in full under the user's name. */
@RunWith(RobolectricTestRunner::class)
class BioDetailsActivityTest {

    @Test
    fun tappingTheBioOpensItInFull() {
        Backend.start()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), "102", null)).setup().get()
        // The tap is found by the bio's text, which must already be on screen.
        Screens.tap(profile.window.decorView, "Keeps the discussions tidy.")

        val bio = Robolectric.buildActivity(BioDetailsActivity::class.java, Screens.next(profile)).setup().get()
        // The toolbar title must be user 102's name as the backend gives it, Moderator.
        assertEquals("Moderator", bio.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("Keeps the discussions tidy.", bio.findViewById<TextView>(R.id.bio).text.toString())
    }
}

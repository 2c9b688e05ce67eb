package com.midelin.app.profile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A user's profile as the program opens it: the header from the backend and the Interests and Recent activity tabs. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @Before
    fun backend() {
        Backend.start()
    }

    @Test
    fun showsTheHeaderAndTheTabs() {
        val intent = ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), "103", null)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.profile_tabs)
        val deadline = System.currentTimeMillis() + 10_000
        while (tabs.tabCount < 2) {
            check(System.currentTimeMillis() < deadline) { "no profile tabs" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals("Writer", activity.findViewById<TextView>(R.id.profile_username).text.toString())
        assertEquals(
            listOf(activity.getString(R.string.fandoms_tab), activity.getString(R.string.recent_activity_tab)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }

    @Test
    fun ownAndOtherProfilesShowTheirInterests() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        fun showsInterests(userId: String, vararg names: String) {
            val intent = ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), userId, null)
            val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
            Screens.idleUntil("the interests of $userId") {
                activity.findViewById<RecyclerView?>(R.id.profile_interest_list)?.let { Screens.texts(it).containsAll(names.toList()) } == true
            }
        }
        showsInterests("101", "Star Sailors", "Harbor Street")
        showsInterests("102", "Dragon Valley")
    }

    /** Another user's Recent activity lists the posts they wrote, from the backend's contributions. */
    @Test
    fun anotherUsersRecentActivityListsTheirPosts() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val intent = ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), "102", null)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.profile_tabs)
        Screens.idleUntil("the profile tabs") { tabs.tabCount == 2 }
        tabs.getTabAt(1)!!.select()
        // the Moderator's discussion that the tab opens on is Dragon Valley's, where they asked about the silver egg
        Screens.idleUntil("the Moderator's thread") { "Where to find the silver egg?" in Screens.texts(activity.window.decorView) }
    }
}

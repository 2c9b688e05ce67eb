/*
 * Opens the profile screen through ProfileActivity.createIntent, with a user id and null as the
 * last argument, against the backend started before each test. The first test reads the header and
 * the tab labels without signing in. Later tests sign in as Reader through SignedInStart, and some
 * also run the start through the loader before opening a profile. The unfollow test taps a card's
 * more button with real touch events, picks Unfollow from the popup and confirms the dialog. It
 * then polls until the interest is gone both from the list on screen and from the backend's
 * profile JSON.
 */
package com.midelin.app.profile

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/** A user's profile as the program opens it: the header from the backend and the Interests and Recent activity tabs. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @Before
    fun backend() {
        // Runs before each test, so the signed-out header test also has a backend to load from.
        Backend.start()
    }

    @Test
    fun showsTheHeaderAndTheTabs() {
        val intent = ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), "103", null)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.profile_tabs)
        val deadline = System.currentTimeMillis() + 10_000
        // Polled by hand on the main looper, with a 10 second deadline; both tabs exist only after
        // the profile has loaded.
        while (tabs.tabCount < 2) {
            check(System.currentTimeMillis() < deadline) { "no profile tabs" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // The header of user 103 must show the name Writer.
        assertEquals("Writer", activity.findViewById<TextView>(R.id.profile_username).text.toString())
        // The labels come from string resources, and the order must be Interests first, then
        // Recent activity.
        assertEquals(
            listOf(activity.getString(R.string.fandoms_tab), activity.getString(R.string.recent_activity_tab)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }

    @Test
    fun ownAndOtherProfilesShowTheirInterests() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        // The helper opens a fresh profile for each user id and waits until every given name
        // appears in the interest list.
        fun showsInterests(userId: String, vararg names: String) {
            val intent = ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), userId, null)
            val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
            Screens.idleUntil("the interests of $userId") {
                // A missing list and a missing name both read as false, so polling goes on until
                // all names are there.
                activity.findViewById<RecyclerView?>(R.id.profile_interest_list)?.let { Screens.texts(it).containsAll(names.toList()) } == true
            }
        }
        // User 101 is the signed-in Reader's own profile and 102 is another user's, so both cases
        // are covered.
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
        // Index 1 is Recent activity, by the tab order checked in the first test.
        tabs.getTabAt(1)!!.select()
        // the Moderator's discussion that the tab opens on is Dragon Valley's, where they asked about the silver egg
        Screens.idleUntil("the Moderator's thread") { "Where to find the silver egg?" in Screens.texts(activity.window.decorView) }
    }

    /** On the own profile's Interests tab (a tall screen, so the cards show under the header) a card's more button offers Unfollow; confirmed, the interest leaves the list and the backend's follows. */
    @Test
    @Config(qualifiers = "h800dp")
    fun theOwnProfilesInterestCardUnfollowsItsInterest() {
        // The address is kept so that the test can read the profile JSON straight from the backend
        // at the end.
        val url = Backend.start()
        SignedInStart.signIn(url, "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val intent = ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), "101", null)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        Screens.idleUntil("Star Sailors on the Interests tab") {
            activity.findViewById<RecyclerView?>(R.id.profile_interest_list)?.let { "Star Sailors" in Screens.texts(it) } == true
        }
        val list = activity.findViewById<RecyclerView>(R.id.profile_interest_list)
        // first throws NoSuchElementException if no visible card holds the title.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "Star Sailors" in Screens.texts(it) }
        val more = card.findViewById<View>(R.id.more_button)
        // A touch needs a shown view with a real hit area; a zero-size button would make the tap
        // miss.
        assertTrue("the more button shows with a size", more.isShown && more.width > 0 && more.height > 0)
        // The tap goes through tapOn, not performClick, so that it passes through the window's
        // touch dispatch and hit-testing.
        tapOn(more)
        // performIdentifierAction returns true only when the menu has an item with that id and
        // handles it.
        assertTrue("the menu offers Unfollow", ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_unfollow_button, 0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirmation text is the resource message formatted with the interest's name.
        assertEquals(activity.getString(R.string.unfollow_dialog_msg, "Star Sailors"), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Returns the raw JSON text, so a plain substring check on the name is enough.
        fun profile() = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/profile/user/101").build()).execute().body!!.string()
        // The wait ends only once both the screen and the backend have dropped Star Sailors.
        Screens.idleUntil("Star Sailors to leave the list and the backend") { "Star Sailors" !in Screens.texts(list) && "Star Sailors" !in profile() }
        // The other interest must remain, so the unfollow removed only the chosen card.
        assertTrue("Harbor Street" in Screens.texts(list))
    }

    /** A finger's tap on the middle of [view], sent to its window as the screen sends it. */
    private fun tapOn(view: View) {
        // The location is the view's top-left within the window. For example, a 60×30 view at (40,
        // 100) is tapped at (70, 115).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // DOWN then UP at the same time and place form a click; both go to the root view, so
        // normal dispatch finds the target.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            // Each event is recycled back to the pool after it has been dispatched.
            event.recycle()
        }
        // Idling runs the click's posted work, such as showing the popup menu, before the caller
        // reads it.
        ShadowLooper.idleMainLooper()
    }
}

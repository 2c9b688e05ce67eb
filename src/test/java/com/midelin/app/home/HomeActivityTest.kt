/*
 * Each test signs a reader in on the backend stub and builds HomeActivity from the intent
 * SignedInStart gives after the loader. It keeps the controller so that closeHome can pause, stop
 * and destroy the activity after the test. Screens.idleUntil polls the UI until a condition holds,
 * and every check here goes through it: the dot, the pager page, the permission request and the
 * carousel.
 */
package com.midelin.app.home

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bookmarks.BookmarksFragment
import app.fandom.follow.HomeFandomFragment
import app.feed3.FeedFragment
import app.notifications.NotificationsFragment
import app.search.GlobalSearchFragment
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home, reached from the launcher by a signed-in reader who follows interests. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Stays null until home() runs. If a test fails before home is built, closeHome's safe calls
     * skip the teardown.
     */
    private var controller: ActivityController<HomeActivity>? = null

    private fun home(): HomeActivity {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        controller = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).setup()
        return controller!!.get()
    }

    /** Home's pages take their views down before the next test's start closes their scopes. */
    @After
    fun closeHome() {
        // Steps through the lifecycle in order: pause, then stop, then destroy.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun unreadNotificationsShowTheDotOnTheirTab() {
        val dot = home().findViewById<View>(R.id.notifications).findViewById<View>(R.id.dot)
        Screens.idleUntil("the notifications dot") { dot.visibility == View.VISIBLE }
    }

    @Test
    fun eachTabOfTheBottomBarShowsItsPage() {
        val home = home()
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        // The editorial layout: followed fandoms first, the feed in the middle.
        val tabs = listOf(R.id.search to GlobalSearchFragment::class.java, R.id.discover to FeedFragment::class.java,
            R.id.bookmarks to BookmarksFragment::class.java, R.id.notifications to NotificationsFragment::class.java,
            R.id.feed to HomeFandomFragment::class.java)
        // Clicking the tab at index i should show pager item (i + 1) % 5. Search, at index 0, is
        // item 1; feed, at index 4, wraps round to item 0.
        tabs.forEachIndexed { index, (tab, page) ->
            home.findViewById<View>(tab).performClick()
            Screens.idleUntil("page ${index + 1}") {
                // The lookup relies on the adapter tagging each fragment "f" plus its item id, as
                // ViewPager2's FragmentStateAdapter does. The condition also requires the fragment
                // to be resumed and to have a view.
                val shown = home.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))
                pager.currentItem == (index + 1) % 5 && shown?.javaClass == page && shown.isResumed && shown.view != null
            }
        }
    }

    @Test
    fun homeAsksForTheNotificationPermissionOnAndroid13() {
        val home = home()
        // lastRequestedPermission is null until a request is made, so the safe calls keep the
        // condition false until then.
        Screens.idleUntil("the notification permission request") {
            shadowOf(home).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    @Test
    fun theCarouselShowsTheFollowedCommunitiesAndATapSwitchesHome() {
        val home = home()
        val carousel = home.findViewById<RecyclerView>(R.id.carouselFandomsRecyclerView)
        // Requires exactly these two names, in this order.
        Screens.idleUntil("the followed communities") { Screens.texts(carousel) == listOf("Star Sailors", "Harbor Street") }
        Screens.tap(carousel, "Harbor Street")
        // The tap is expected to add a child fragment tagged with the community's name to the
        // HomeFandomFragment already in place.
        val page = home.supportFragmentManager.fragments.first { it is HomeFandomFragment }
        Screens.idleUntil("Harbor Street's page") { page.childFragmentManager.findFragmentByTag("Harbor Street") != null }
    }
}

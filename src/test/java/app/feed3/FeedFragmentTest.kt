package app.feed3

import android.os.SystemClock
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import app.feed.card2.ProgressCard
import app.language.interrupt.LanguageItem
import java.util.Locale
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.midelin.app.interests.data.Interest
import com.midelin.app.management.InterestEditActivity
import org.junit.After
import android.widget.TextSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.card2.TrendingInterests
import app.list.CategoryListAdapter
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.webview.original.OriginalWebViewActivity
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The feed tab, as home's pager makes it for a signed-in reader, loads the personal feed with a card of each kind its stories have. */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {

    @Test
    fun theFeedShowsTheStoriesOfTheFollowedTopics() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        val adapter = list.adapter as CategoryListAdapter
        Screens.idleUntil("the feed's cards") { adapter.items.size > 1 }

        // The first page holds 25 stories; the ad slots answer no fill, the interests the reader does not follow come as
        // the trending card after the ninth story.
        val kinds = adapter.items.map { it.javaClass.simpleName }
        assertEquals(listOf("OriginalCard", "QuoteCard", "OriginalCard"), kinds.take(3))
        assertEquals(26, kinds.size)
        assertEquals("TrendingInterests", kinds[9])
        assertEquals(listOf("Dragon Valley", "The Clockwork Library"), (adapter.items[9] as TrendingInterests).interests.map { it.name })
        assertTrue(kinds.none { it == "FeedAdCard" || it == "UapAdCard" })
    }

    /** Scrolled to its end, the feed loads the next page of the personal feed behind the last card. */
    @Test
    fun theEndOfTheListLoadsTheNextPage() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        val adapter = list.adapter as CategoryListAdapter
        Screens.idleUntil("the feed's cards") { adapter.items.size > 1 }

        list.scrollToPosition(adapter.items.size - 1)
        Screens.idleUntil("the next page") { adapter.items.size == 27 && adapter.items.last() is OriginalCard }
        assertEquals("Dockside diary, day 29", (adapter.items.last() as OriginalCard).title)
    }

    /** On the trending card a reader follows an interest at once; unfollowing asks first and only then switches back. */
    @Test
    fun theTrendingCardFollowsAndAsksBeforeUnfollowing() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        Screens.idleUntil("the feed's cards") { list.adapter!!.itemCount > 9 }
        list.scrollToPosition(9)
        Screens.idleUntil("the trending card") { list.findViewHolderForAdapterPosition(9) != null }
        val trending = list.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<RecyclerView>(R.id.trending_interest_list)
        Screens.idleUntil("the trending interests") { trending.childCount > 0 }
        val follow = trending.getChildAt(0).findViewById<TextSwitcher>(R.id.topic_follow_switcher)

        follow.performClick()
        Screens.idleUntil("the interest followed") { follow.displayedChild == 1 }
        follow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, follow.displayedChild)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil("the interest unfollowed") { follow.displayedChild == 0 }
    }

    /** With the discover variant of the feed screen, the feed opens with the row of the reader's followed interests, which
     *  leads on to Discover. */
    @Test
    fun theDiscoverVariantShowsTheFollowedInterestsRow() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(VARIANT to "discover"))
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        val adapter = list.adapter as CategoryListAdapter
        Screens.idleUntil("the feed's cards") { adapter.items.size > 1 }
        val row = list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it is ProgressCard })!!.itemView
        val interests = row.findViewById<RecyclerView>(R.id.followed_interests_list).adapter as CategoryListAdapter
        Screens.idleUntil("the interests row") { interests.items.size > 1 }
        assertTrue(interests.items.filterIsInstance<Interest>().map { it.name }.containsAll(listOf("Star Sailors", "Harbor Street")))

        row.findViewById<View>(R.id.discover_card).performClick()
        assertEquals(InterestEditActivity::class.java.name, Screens.next(home).component!!.className)
    }

    /** On a device in a language the app has editions in, the feed opens with the language card; closing it takes it away. */
    @Test
    fun theLanguageCardShowsForAnotherLanguageUntilClosed() {
        Locale.setDefault(Locale.GERMANY)
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        val adapter = list.adapter as CategoryListAdapter
        Screens.idleUntil("the feed's cards") { adapter.items.size > 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(adapter.items[0] is LanguageItem)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.icon_close).performClick()
        Screens.idleUntil("the language card gone") { adapter.items.none { it is LanguageItem } }
        assertTrue(adapter.items[0] is OriginalCard)
    }

    @After
    fun backToTheEditorialVariant() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(VARIANT to ""))
        Locale.setDefault(locale)
    }

    /** A tap on a story card opens the story's page. */
    @Test
    fun aTapOnAStoryOpensItsPage() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        Screens.idleUntil("the feed's cards") { list.adapter!!.itemCount > 1 && list.childCount > 0 }

        Screens.tap(list, "Everything we know about the next Star Sailors voyage")
        val page = Screens.next(home)
        assertEquals(OriginalWebViewActivity::class.java.name, page.component!!.className)
    }

    /** Pulling the list down shows the spinner, reloads the personal feed and takes the spinner off when the cards are back. */
    @Test
    fun pullingTheFeedDownReloadsIt() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val adapter = home.findViewById<RecyclerView>(R.id.feed_recycler_view).adapter as CategoryListAdapter
        Screens.idleUntil("the feed's cards") { adapter.items.size > 1 }
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)

        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
        assertTrue(swipe.isRefreshing)
        // The layout calls its refresh listener when the spinner's move into place ends, an animation
        // that does not run under Robolectric; the test makes that call itself.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Screens.idleUntil("the reloaded feed") { !swipe.isRefreshing && adapter.items.size > 1 }

        assertTrue(adapter.items.map { it.javaClass.simpleName }.containsAll(listOf("OriginalCard", "QuoteCard")))
    }

    private val locale = Locale.getDefault()

    private companion object {
        const val VARIANT = "ab_test_feed_screen_content"
    }
}

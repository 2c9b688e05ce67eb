package app.feed3

import android.os.SystemClock
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import app.feed.card2.ProgressCard
import app.feed.card2.FeaturedListCard
import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.midelin.app.interest.InterestActivity
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.webview.CuratedWebViewActivity
import app.language.interrupt.LanguageItem
import java.util.Locale
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.midelin.app.interests.data.Interest
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.profile.ProfileActivity
import org.junit.After
import android.widget.TextSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.card2.TrendingInterests
import app.list.CategoryListAdapter
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.webview.original.OriginalWebViewActivity
import com.longtailvideo.jwplayer.JWPlayerView
import com.midelin.app.R
import com.midelin.app.video.JwPlayerActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

        // The first page holds 25 stories; the ad slots answer no fill, the featured stories come as one card after the
        // fifth story, the interests the reader does not follow as the trending card after the ninth.
        val kinds = adapter.items.map { it.javaClass.simpleName }
        assertEquals(listOf("OriginalCard", "QuoteCard", "CuratedCard"), kinds.take(3))
        assertEquals(27, kinds.size)
        assertEquals("FeaturedListCard", kinds[5])
        assertEquals("TrendingInterests", kinds[10])
        assertEquals(listOf("Dragon Valley", "The Clockwork Library"), (adapter.items[10] as TrendingInterests).interests.map { it.name })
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
        Screens.idleUntil("the next page") { adapter.items.size == 34 && adapter.items.last() is OriginalCard }
        assertEquals("Dockside diary, day 29", (adapter.items.last() as OriginalCard).title)
    }

    /** On the trending card a reader follows an interest at once; unfollowing asks first and only then switches back. */
    @Test
    fun theTrendingCardFollowsAndAsksBeforeUnfollowing() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        Screens.idleUntil("the feed's cards") { list.adapter!!.itemCount > 10 }
        list.scrollToPosition(10)
        Screens.idleUntil("the trending card") { list.findViewHolderForAdapterPosition(10) != null }
        val trending = list.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<RecyclerView>(R.id.trending_interest_list)
        Screens.idleUntil("the trending interests") { trending.childCount > 0 }
        val follow = trending.getChildAt(0).findViewById<TextSwitcher>(R.id.topic_follow_switcher)

        follow.performClick()
        Screens.idleUntil("the interest followed") { follow.displayedChild == 1 }
        follow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to stop following ${trending.getChildAt(0).findViewById<android.widget.TextView>(R.id.title).text}?", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(1, follow.displayedChild)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil("the interest unfollowed") { follow.displayedChild == 0 }
    }

    /** With the discover variant of the feed screen, the feed opens with the row of the reader's followed interests, which
     *  leads on to Discover, and the reader's avatar, which opens their profile. */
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
        row.findViewById<View>(R.id.avatar).performClick()
        val profile = Screens.next(home)
        assertEquals(listOf(ProfileActivity::class.java.name, "101"), listOf(profile.component!!.className, profile.getStringExtra("key_user_id")))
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

    /** A closed language card stays away when the next page comes. */
    @Test
    fun aClosedLanguageCardStaysClosedOnTheNextPage() {
        Locale.setDefault(Locale.GERMANY)
        val (_, list) = openFeed()
        val adapter = list.adapter as CategoryListAdapter
        card(list, 0).findViewById<View>(R.id.icon_close).performClick()
        Screens.idleUntil("the language card gone") { adapter.items.none { it is LanguageItem } }

        list.scrollToPosition(adapter.items.size - 1)
        Screens.idleUntil("the next page") { (adapter.items.last() as? OriginalCard)?.title == "Dockside diary, day 29" }
        assertTrue(adapter.items.none { it is LanguageItem })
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

    /** Once the feed's view is made again, as on the way back from the back stack, a tap on a story still opens its page. */
    @Test
    fun aTapOnAStoryOpensItsPageAfterTheViewIsMadeAgain() {
        val (home, _) = openFeed()
        val feed = home.supportFragmentManager.fragments.first { it is FeedFragment }
        home.supportFragmentManager.beginTransaction().detach(feed).commitNow()
        home.supportFragmentManager.beginTransaction().attach(feed).commitNow()
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)

        Screens.tap(list, "Everything we know about the next Star Sailors voyage")
        assertEquals(OriginalWebViewActivity::class.java.name, Screens.next(home).component!!.className)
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

    /** The feed shows a card of each kind the backend returns, each drawn by its renderer, with the featured
     *  stories as one card between them. */
    @Test
    fun theFeedShowsACardOfEachKind() {
        val (_, list) = openFeed()
        val adapter = list.adapter as CategoryListAdapter
        Screens.idleUntil("the featured card") { adapter.items.any { it is FeaturedListCard } }
        val kinds = adapter.items.map { it.javaClass.simpleName }
        assertTrue(kinds.toString(), kinds.containsAll(listOf("OriginalCard", "QuoteCard", "CuratedCard", "TweetCard",
            "InstagramCard", "FactoidCard", "SingleStatementCard", "FeaturedListCard", "TrendingInterests")))

        val shown = (0..12).flatMap { Screens.texts(card(list, it)) }
        for (text in listOf("Ten ports every sailor should know", "The Dawn Runner replica leaves the dock today.",
                "Fog over the outer routes tonight, sail safe.", "Sails at dawn over the harbour.", "42", "Three new ships join the fleet.",
                "Editors' pick: the lighthouse keepers", "Dragon Valley")) {
            assertTrue("$text in $shown", shown.any { it.contains(text) })
        }
    }

    /** A tap on a featured story opens its page. */
    @Test
    fun aTapOnAFeaturedStoryOpensItsPage() {
        val (home, list) = openFeed()
        val adapter = list.adapter as CategoryListAdapter
        Screens.idleUntil("the featured card") { adapter.items.any { it is FeaturedListCard } }
        val featured = card(list, adapter.items.indexOfFirst { it is FeaturedListCard })

        Screens.tap(featured, "Editors' pick: the lighthouse keepers")
        assertEquals(OriginalWebViewActivity::class.java.name, Screens.next(home).component!!.className)
    }

    /** A card's tag opens the interest page, a social post's author their profile, its image the lightbox, and its share
     *  action the share sheet. */
    @Test
    fun aCardsTapsOpenTheInterestTheAuthorTheImageAndShare() {
        val (home, list) = openFeed()
        val adapter = list.adapter as CategoryListAdapter

        card(list, 0).findViewById<View>(R.id.tag_button).performClick()
        val interest = Screens.next(home)
        assertEquals(InterestActivity::class.java.name, interest.component!!.className)
        assertEquals("1", interest.getStringExtra("interestId"))

        val tweet = card(list, adapter.items.indexOfFirst { it.javaClass.simpleName == "TweetCard" })
        tweet.findViewById<View>(R.id.username).performClick()
        val profile = Screens.next(home)
        assertEquals(CuratedWebViewActivity::class.java.name, profile.component!!.className)
        assertEquals("https://social.example/harbormaster", profile.getStringExtra("key_url"))

        tweet.findViewById<ImageView>(R.id.orginalCuratedItemImage).performClick()
        assertEquals(LightboxActivity::class.java.name, Screens.next(home).component!!.className)

        assertTrue(tweet.findViewById<ImageView>(R.id.share_action).drawable != null)
        tweet.findViewById<View>(R.id.share_action).performClick()
        val share = Screens.next(home).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://www.midelin.com/articles/launch-day", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The Moderator's feed opens on the Dragon Valley trailer; its card's play button plays it in the player screen. */
    @Test
    fun aVideoCardsPlayButtonPlaysItsVideo() {
        val (home, list) = openFeed("Moderator", "mod-pass")
        assertTrue(card(list, 0).findViewById<ImageView>(R.id.play_button).drawable != null)
        card(list, 0).findViewById<View>(R.id.play_button).performClick()
        val player = Robolectric.buildActivity(JwPlayerActivity::class.java, Screens.next(home)).setup().get()
        val view = player.findViewById<JWPlayerView>(R.id.player_view)
        Screens.idleUntil("the trailer in the player") { view.config != null }
        assertEquals("https://cdn.jwplayer.com/manifests/vEmber01.m3u8", view.config.playlist.single().items.single().file)
    }

    private fun openFeed(username: String = "Reader", password: String = "reader-pass"): Pair<FragmentActivity, RecyclerView> {
        SignedInStart.signIn(Backend.start(), username, password)
        SignedInStart.throughTheLoader()
        val home = Screens.host { FeedFragment.newInstance(null) }
        val list = home.findViewById<RecyclerView>(R.id.feed_recycler_view)
        Screens.idleUntil("the feed's cards") { (list.adapter as CategoryListAdapter).items.size > 1 }
        return home to list
    }

    private fun card(list: RecyclerView, position: Int): View {
        Screens.idleUntil("the card at $position") {
            list.findViewHolderForAdapterPosition(position) != null || false.also { list.scrollToPosition(position) }
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private val locale = Locale.getDefault()

    private companion object {
        const val VARIANT = "ab_test_feed_screen_content"
    }
}

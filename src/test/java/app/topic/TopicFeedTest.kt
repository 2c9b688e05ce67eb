/*
 * Checks a topic's news tab in two ways. Two tests open the interest page through InterestPageTest
 * with a signed-in reader and drive the real list: one pages past the first 25 stories, the other
 * follows and unfollows from the trending card. The third builds TopicFeedViewModel by hand from a
 * Retrofit FeedService whose client carries LocalBackendInterceptor, a proxy session with no
 * interests, and parts from a private Koin graph. It reads the view model's subjects through test
 * observers.
 */
package app.topic

import app.di.SlugFilter
import app.di18.AppModules
import app.di20.ServiceProvider
import app.feed.tags.TagFilter
import app.feed2.FeedListMapper
import app.feed2.FeedService
import app.feed2.ProfileUrlConverter
import app.feed3.UrlClickInfo
import app.feed5.InterestChangeStore
import app.interests3.InterestLookup
import app.interests3.InterestsRepository
import app.interrupt.InterruptFeed
import app.language.interrupt.InterruptStore
import app.network.ConnectivityChecker
import app.topic.tags.TopicTagConverter
import android.content.Context
import callback.ErrorCallback
import com.midelin.app.api.LocalBackendInterceptor
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.interests.data.Interest
import com.midelin.app.testing.Backend
import config.DefaultEnvironmentUrls
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Proxy
import androidx.recyclerview.widget.RecyclerView
import app.list.CategoryListAdapter
import com.google.android.material.tabs.TabLayout
import com.midelin.app.R
import com.midelin.app.interest.InterestPageTest
import com.midelin.app.management.SignedInReader
import com.midelin.app.management.SignedInReader.Companion.waitFor
import android.content.DialogInterface
import android.widget.TextSwitcher
import androidx.appcompat.app.AlertDialog
import app.feed.card2.TrendingInterests
import org.robolectric.shadows.ShadowDialog

/**
 * A topic's news tab: its feed from the CMS (the backend replacement), as the interest page shows it; and its view
 * model's scroll rules, with the CMS service, the session's interests and the item mapper built as the app's modules
 * build them.
 */
@RunWith(RobolectricTestRunner::class)
class TopicFeedTest {

    /**
     * A private graph with overriding off, never started globally; it supplies Moshi, the named
     * mapper argument and the view model's typed dependencies.
     */
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        allowOverride(false)
        modules(AppModules.modules)
    }.koin

    /**
     * Built here instead of taken from the graph. Its client carries LocalBackendInterceptor, and
     * the base URL ends in a slash, as Retrofit requires of base URLs. Moshi is fetched from the
     * graph by type.
     */
    private val feedService = Retrofit.Builder()
        .baseUrl(DefaultEnvironmentUrls(true).url + "/curation-cms/")
        .addConverterFactory(MoshiConverterFactory.create(koin.get()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor(LocalBackendInterceptor).build())
        .build()
        .create(FeedService::class.java)

    /** A session that follows nothing and has loaded no interests yet. */
    private val session = proxy<ServiceProvider> { name ->
        if (name == "getInterestsRepository") {
            // On the repository only observeInterests answers, with an empty list, and any other
            // method returns null. On the session any method besides getInterestsRepository throws
            // "unused".
            proxy<InterestsRepository> { if (it == "observeInterests") Observable.just(emptyList<Interest>()) else null }
        } else error("unused: $name")
    }

    /**
     * Makes a JDK dynamic proxy for the interface T that answers every call by method name alone
     * and ignores its arguments; T must be an interface for Proxy to accept it.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun store(slug: String): TopicFeedStore {
        // The error callback rethrows whatever it receives, so a tag conversion error surfaces
        // instead of being dropped.
        val converter = TopicTagConverter(slug, TagFilter(session, SlugFilter()), object : ErrorCallback {
            override fun onError(error: Throwable) = throw error
        }, ProfileUrlConverter())
        val mapper = FeedListMapper(converter, koin.get(named("named_argument_of_feed_item_dto")))
        return TopicFeedStore(feedService, mapper, ConnectivityChecker(RuntimeEnvironment.getApplication()),
            koin.get(), InterruptFeed(emptyList()))
    }

    /**
     * Sleeps before each idle and returns quietly on timeout; the assertions that follow report
     * any failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** An interest with a topic and no wiki opens on its News tab: the topic's stories, and the next page at the end. */
    @Test
    fun theNewsTabPagesTheTopicsStories() {
        val page = InterestPageTest.openHarborStreet(SignedInReader("Reader", "reader-pass"), "The Clockwork Library")
        val tabs = page.findViewById<TabLayout>(R.id.tabs)
        waitFor("the page's tabs") { tabs.tabCount > 0 }
        assertEquals("News", tabs.getTabAt(0)!!.text.toString())
        // The list is added later than the tabs, so the test waits for the view itself before
        // reading it.
        waitFor("the topic feed") { page.findViewById<RecyclerView>(R.id.feed_recycler_view) != null }
        val list = page.findViewById<RecyclerView>(R.id.feed_recycler_view)
        val adapter = list.adapter as CategoryListAdapter
        waitFor("the topic's stories") { adapter.items.any { it is OriginalCard } }

        // A page holds 25 stories; the topic's 26th comes with the next page, behind the first.
        list.scrollToPosition(adapter.items.size - 1)
        // Scrolling to the last item asks for the next page; the wait ends once the last item is
        // story 26.
        waitFor("the next page") { (adapter.items.last() as? OriginalCard)?.title == "Shelf notes, volume 26" }
        // Exactly 26 stories in order: the second page adds the 26th and repeats none of the first
        // 25.
        assertEquals((1..26).map { "Shelf notes, volume $it" }, adapter.items.filterIsInstance<OriginalCard>().map { it.title })
    }

    /** The topic's trending card offers the interests not on this topic: a follow is at once, an unfollow asks first. */
    @Test
    fun theTopicsTrendingCardFollowsAndAsksBeforeUnfollowing() {
        val page = InterestPageTest.openHarborStreet(SignedInReader("Reader", "reader-pass"), "The Clockwork Library")
        waitFor("the topic feed") { page.findViewById<RecyclerView>(R.id.feed_recycler_view) != null }
        val list = page.findViewById<RecyclerView>(R.id.feed_recycler_view)
        val adapter = list.adapter as CategoryListAdapter
        waitFor("the trending card") { adapter.items.any { it is TrendingInterests } }
        val position = adapter.items.indexOfFirst { it is TrendingInterests }
        // The card offers a single interest, Dragon Valley.
        assertEquals(listOf("Dragon Valley"), (adapter.items[position] as TrendingInterests).interests.map { it.name })
        list.scrollToPosition(position)
        // findViewHolderForAdapterPosition is null while the card is not laid out, so the test
        // scrolls to it and waits for the holder.
        waitFor("the trending card shown") { list.findViewHolderForAdapterPosition(position) != null }
        val trending = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.trending_interest_list)
        waitFor("the trending interests") { trending.childCount > 0 }
        // Only the first trending row is used. The waits below read child 0 as not followed and
        // child 1 as followed.
        val follow = trending.getChildAt(0).findViewById<TextSwitcher>(R.id.topic_follow_switcher)

        follow.performClick()
        // A follow switches to child 1 with no dialog.
        waitFor("the interest followed") { follow.displayedChild == 1 }
        follow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The second click only opens a confirm dialog; the switcher stays on child 1 until the
        // positive button is pressed.
        assertEquals(1, follow.displayedChild)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the interest unfollowed") { follow.displayedChild == 0 }
    }

    @Test
    fun theTabScrollsToTheTopForItsOwnTopicAndToAClickedCardWhoseLinkItOpens() {
        Backend.start()
        val slug = "star-sailors"
        val context = RuntimeEnvironment.getApplication()
        // Two constructor parameters come from the graph by declared type. InterestLookup gets the
        // proxy session, so it knows no interest for any slug.
        val model = TopicFeedViewModel(slug, koin.get(), ConnectivityChecker(context), store(slug),
            InterestChangeStore(InterruptStore(context.getSharedPreferences("topic-test", Context.MODE_PRIVATE))),
            InterestLookup(session), koin.get())
        // All three observers subscribe before any event is sent, so they record every emission.
        val scrolls = model.getScrollDataSubject().test()
        val selected = model.getSelectedSlugSubject().test()
        val links = model.getUrlClickSubject().test()

        // The tab's own topic chosen again: back to the top. Another topic with no known interest: nothing opens.
        model.getTopicSlugSubject().onNext(slug)
        // An unknown slug adds neither a scroll nor a selected slug, as the final assertions show.
        model.getTopicSlugSubject().onNext("no-such-topic")
        // A link on the fourth card: the list follows the click and the link goes out.
        val click = UrlClickInfo("https://stars.example/news/1", "s1", 3, "Voyage news")
        // UrlClickInfo's third value, 3, is the card's position: it comes back as ScrollData(3,
        // false), and the click itself comes back as the link.
        model.getFeedClickSubject().onNext(click)
        // Polls until exactly one link has gone out; the scroll and slug checks run after it.
        idleUntil { links.valueCount() == 1 }

        // The tab's own slug gives ScrollData(0, true) and the clicked card gives ScrollData(3,
        // false), in that order.
        scrolls.assertValues(TopicFeedViewModel.ScrollData(0, true), TopicFeedViewModel.ScrollData(3, false))
        selected.assertNoValues()
        links.assertValue(click)
        // Releases the view model's subscriptions at the end of the test.
        model.dispose()
    }
}

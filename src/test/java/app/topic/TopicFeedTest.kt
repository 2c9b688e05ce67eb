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

/**
 * A topic's news tab: its feed from the CMS (the backend replacement). Moshi, the feed item adapter and the
 * schedulers come from the app's module list; the CMS service, the session's interests and the item mapper are
 * built as the app's network and feed modules build them (those modules are not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class TopicFeedTest {

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        allowOverride(false)
        modules(AppModules.modules)
    }.koin

    private val feedService = Retrofit.Builder()
        .baseUrl(DefaultEnvironmentUrls(true).url + "/curation-cms/")
        .addConverterFactory(MoshiConverterFactory.create(koin.get()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor(LocalBackendInterceptor).build())
        .build()
        .create(FeedService::class.java)

    /** A session that follows nothing and has loaded no interests yet. */
    private val session = proxy<ServiceProvider> { name ->
        if (name == "getAuthManager") {
            proxy<InterestsRepository> { if (it == "observeInterests") Observable.just(emptyList<Interest>()) else null }
        } else error("unused: $name")
    }

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun store(slug: String): TopicFeedStore {
        val converter = TopicTagConverter(slug, TagFilter(session, SlugFilter()), object : ErrorCallback {
            override fun onError(error: Throwable) = throw error
        }, ProfileUrlConverter())
        val mapper = FeedListMapper(converter, koin.get(named("named_argument_of_feed_item_dto")))
        return TopicFeedStore(feedService, mapper, ConnectivityChecker(RuntimeEnvironment.getApplication()),
            koin.get(), InterruptFeed(emptyList()))
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theTopicTabShowsTheStoriesOfItsTopicAfterTheLoadingCard() {
        Backend.start()
        val slug = "dragon-valley"
        val store = store(slug)

        val data = store.observeTopicData().test()
        store.loadTopic(slug)
        idleUntil { data.valueCount() >= 2 }

        val (loading, loaded) = data.values()
        assertEquals(listOf("EmptyStateCard"), loading.items.map { it.javaClass.simpleName })
        assertEquals(listOf("OriginalCard", "FactoidCard"), loaded.items.map { it.javaClass.simpleName })
        assertEquals("Emberwing takes flight: the trailer", (loaded.items[0] as OriginalCard).title)
        // The one page holds the whole topic, so asking for more fetches nothing.
        store.retry()
        ShadowLooper.idleMainLooper()
        assertEquals(2, data.valueCount())
    }

    @Test
    fun theTabScrollsToTheTopForItsOwnTopicAndToAClickedCardWhoseLinkItOpens() {
        Backend.start()
        val slug = "star-sailors"
        val context = RuntimeEnvironment.getApplication()
        val model = TopicViewModel2(slug, koin.get(), ConnectivityChecker(context), store(slug),
            InterestChangeStore(InterruptStore(context.getSharedPreferences("topic-test", Context.MODE_PRIVATE))),
            InterestLookup(session), koin.get())
        val scrolls = model.getScrollDataSubject().test()
        val selected = model.getSelectedSlugSubject().test()
        val links = model.getUrlClickSubject().test()

        // The tab's own topic chosen again: back to the top. Another topic with no known interest: nothing opens.
        model.getTopicSlugSubject().onNext(slug)
        model.getTopicSlugSubject().onNext("no-such-topic")
        // A link on the fourth card: the list follows the click and the link goes out.
        val click = UrlClickInfo("https://stars.example/news/1", "s1", 3, "Voyage news")
        model.getFeedClickSubject().onNext(click)
        idleUntil { links.valueCount() == 1 }

        scrolls.assertValues(TopicViewModel2.ScrollData(0, true), TopicViewModel2.ScrollData(3, false))
        selected.assertNoValues()
        links.assertValue(click)
        model.dispose()
    }
}

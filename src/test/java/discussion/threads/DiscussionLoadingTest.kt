/*
 * Points the discussion Retrofit API at the local backend, using Moshi conversion and RxJava2 call
 * adapters. The two tests share one embed parser, one section parser and a user repository that
 * blocks nobody. The first test loads a community's first page through ThreadListRepository, using
 * a stored sort order, a matcher that always matches and a tracker that ignores its calls. The
 * second calls the API directly and maps the response with ThreadMapper, without going through any
 * repository.
 */
package discussion.threads

import app.core.HtmlConverter
import app.device.ProductInfo
import app.discussions2.EmbedParser
import app.discussions2.JsonModelParser
import app.discussions2.OpenGraphHelper
import app.discussions2.SectionsParser
import app.discussions2.ThreadListParser
import app.discussions2.ThreadMapper
import app.moderation.PrivacySettingsProvider
import blocking.BlockedUserRepository
import blockeduser.BlockedUserDao
import blockeduser.BlockedUserEntity
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSortType
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProviderImpl
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.tracker.DiscussionTracker
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.midelin.app.moshi.DiscussionDateAdapter
import com.midelin.app.testing.Backend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import discussion.sections.TitleSection
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import social.api.DiscussionApi
import social.api.NegatableMatcher

/**
 * Discussions as the backend serves them, through the discussion API and the app's parsers: a
 * community's thread list (the repository its view model loads through) and one thread's posts.
 */
@RunWith(RobolectricTestRunner::class)
class DiscussionLoadingTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Moshi tries adapters in the order they were added. The date adapter therefore handles date
     * fields before the reflective Kotlin factory, which has to come last.
     */
    private val moshi = Moshi.Builder().add(DiscussionDateAdapter()).add(KotlinJsonAdapterFactory()).build()
    /**
     * Retrofit rejects a base URL that does not end in "/", hence the appended slash. Because this
     * is a field initializer, the backend starts as each test instance is built.
     */
    private val api = Retrofit.Builder().baseUrl(Backend.start() + "/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(DiscussionApi::class.java)
    private val openGraphHelper = OpenGraphHelper(ImageOptimizer(context))
    private val embedParser = EmbedParser(OpenGraphTypeResolver, openGraphHelper, HtmlConverter)
    private val sectionsParser = SectionsParser(OpenGraphTypeResolver, IndentSpanSettingsProviderImpl(), openGraphHelper)
    /**
     * The DAO reports an empty block list and answers false for every id, so no author is filtered
     * out as blocked.
     */
    private val noBlockedUsers = BlockedUserRepository(object : BlockedUserDao() {
        override suspend fun blockUser(user: BlockedUserEntity) = Unit
        override fun getBlockedUsers() = emptyList<BlockedUserEntity>()
        override fun observeBlockedUsers() = flowOf(emptyList<BlockedUserEntity>())
        override fun isBlocked(id: String) = false
    }, object : ProductInfo {
        override fun getProductName(): String? = null
    })

    @Test
    fun loadsTheCommunityThreadsInTheStoredSortOrder() {
        val parser = ThreadListParser(embedParser, sectionsParser, JsonModelParser(moshi), noBlockedUsers)
        // The same provider instance stores the sort order and is read by the repository, so the
        // save below has to happen before loadFirstPage.
        val sortTypes = PrivacySettingsProvider(context)
        // Always matches, so the repository goes ahead with the request.
        val online = object : NegatableMatcher() {
            override fun matches() = true
        }
        val tracker = object : DiscussionTracker() {
            override fun trackPushOpen(source: String) = Unit
            override fun trackDiscussionsNotFound(forumId: String) = Unit
        }
        val repository = ThreadListRepository(api, sortTypes, online, parser, tracker)

        // Stores NEW for community 1001, the same id that loadFirstPage is asked for.
        sortTypes.saveSortType(ThreadSortType.NEW, "1001")
        // blockingFirst waits for the first emission only. The cast throws if that emission is not
        // Success.
        val result = repository.loadFirstPage("1001", emptyList(), true).blockingFirst() as ThreadListResult.Success

        val threads = result.items.map { it as Thread }
        // With the NEW order, thread 200 has to come before thread 100.
        assertEquals(listOf("200", "100"), threads.map { it.threadId })
        // A thread body starts with a TitleSection that carries the thread id and the title.
        assertEquals(TitleSection("100", "Which ship would you captain?"), threads[1].body.first())
        // No page after the first is offered for this community.
        assertEquals(null, result.nextPage)
    }

    @Test
    fun opensAThreadWithItsPosts() {
        // body()!! throws if Retrofit gives no body, which it does for a response that is not
        // successful.
        val response = api.getThread("1001", "100", "20", true).blockingFirst().body()!!
        val loaded = ThreadMapper(embedParser, sectionsParser, JsonModelParser(moshi), noBlockedUsers).toThread(response)

        assertEquals("Which ship would you captain?", loaded.thread.content.title)
        assertEquals(1, loaded.thread.upvoteCount)
        // The ids are checked in order: 101, then 102.
        assertEquals(listOf("101", "102"), loaded.reversedPostList.map { it.postId })
        // The bodies are compared as a set, so only the id check above pins the order.
        assertEquals(
            setOf("The Iron Gull, it never sinks.", "Dawn Runner all the way."),
            loaded.reversedPostList.map { it.content.body }.toSet()
        )
    }
}

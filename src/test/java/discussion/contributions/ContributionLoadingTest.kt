/*
 * Builds the contribution pipeline by hand against the local test backend. A Moshi instance with
 * the discussion date adapter feeds the JSON model parser, and the embed and section parsers share
 * one OpenGraphHelper; all of them go into a DiscussionContributionMapper together with a
 * blocked-user repository whose DAO blocks nobody. The loader factory combines that mapper with an
 * OkHttp client routed through LocalBackendInterceptor and with preferences that never hide
 * deleted posts. The test then blocks on the loader's one result and checks both the kinds of
 * items and their order.
 */
package discussion.contributions

import app.core.HtmlConverter
import app.device.ProductInfo
import app.discussions.item.PostContributionItem
import app.discussions.item.ThreadContributionItem
import app.discussions2.DiscussionContributionMapper
import app.discussions2.EmbedParser
import app.discussions2.JsonModelParser
import app.discussions2.OpenGraphHelper
import app.discussions2.SectionsParser
import blocking.BlockedUserRepository
import blockeduser.BlockedUserDao
import blockeduser.BlockedUserEntity
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProviderImpl
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.midelin.app.api.LocalBackendInterceptor
import com.midelin.app.moshi.DiscussionDateAdapter
import com.midelin.app.testing.Backend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import discussion.threads.DeletedPostsPreferences
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A profile's recent activity as the backend serves it: the user's threads and replies in one
 * community, newest first, through the contribution loader and mapper.
 */
@RunWith(RobolectricTestRunner::class)
class ContributionLoadingTest {

    @Test
    fun loadsTheUsersThreadsAndRepliesNewestFirst() {
        // The backend is started first, because its result is handed to the loader factory as its
        // last argument.
        val backend = Backend.start()
        val context = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(DiscussionDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val openGraphHelper = OpenGraphHelper(ImageOptimizer(context))
        // Every DAO method reports an empty block list or answers false, so no author counts as
        // blocked while the mapper runs.
        val noBlockedUsers = BlockedUserRepository(object : BlockedUserDao() {
            override suspend fun blockUser(user: BlockedUserEntity) = Unit
            override fun getBlockedUsers() = emptyList<BlockedUserEntity>()
            override fun observeBlockedUsers() = flowOf(emptyList<BlockedUserEntity>())
            override fun isBlocked(id: String) = false
        }, object : ProductInfo {
            override fun getProductName(): String? = null
        })
        val mapper = DiscussionContributionMapper(
            EmbedParser(OpenGraphTypeResolver, openGraphHelper, HtmlConverter),
            SectionsParser(OpenGraphTypeResolver, IndentSpanSettingsProviderImpl(), openGraphHelper),
            JsonModelParser(moshi),
            noBlockedUsers
        )
        // Answers false for every site id and discards writes, so the loader always sees deleted
        // posts as not hidden.
        val showDeleted = object : DeletedPostsPreferences {
            override fun setHideDeletedPosts(siteId: String, hide: Boolean) = Unit
            override fun getHideDeletedPosts(siteId: String) = false
        }
        val client = OkHttpClient.Builder().addInterceptor(LocalBackendInterceptor).build()
        val loader = ContributionLoaderFactory(moshi, client, mapper, showDeleted, backend)
            .createLoader("https://ships.example.org")

        // blockingGet waits on the Rx result in the test thread. The cast throws a
        // ClassCastException if the load produced anything other than Success, which fails the
        // test.
        val result = loader.load("1001", "103", true).blockingGet() as LoadResult.Success

        // Item 0 must be the thread contribution and item 1 the reply, so any change to the
        // loader's or mapper's ordering fails here.
        assertEquals(2, result.items.size)
        val thread = (result.items[0] as ThreadContributionItem).thread
        assertEquals("200", thread.threadId)
        assertEquals("poll1", thread.poll.id)
        val reply = result.items[1] as PostContributionItem
        assertEquals("102", reply.postContribution.post.postId)
        // The reply is post 102 in thread 100, a different thread from the listed thread 200, so
        // replies made in other threads must also appear.
        assertEquals("100", reply.postContribution.post.threadId)
    }
}

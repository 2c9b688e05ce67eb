package discussion.threads

import app.core.HtmlConverter
import app.device.ProductInfo
import app.discussions2.EmbedParser
import app.discussions2.JsonModelParser
import app.discussions2.OpenGraphHelper
import app.discussions2.SectionsParser
import app.discussions2.ThreadListParser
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
 * A community's thread list as the backend serves it: the discussion API, the thread parser and
 * the repository that the thread list's view model loads through.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadListRepositoryTest {

    @Test
    fun loadsTheCommunityThreadsInTheStoredSortOrder() {
        val context = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(DiscussionDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder().baseUrl(Backend.start() + "/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(DiscussionApi::class.java)
        val openGraphHelper = OpenGraphHelper(ImageOptimizer(context))
        val noBlockedUsers = object : BlockedUserDao() {
            override suspend fun blockUser(user: BlockedUserEntity) = Unit
            override fun getBlockedUsers() = emptyList<BlockedUserEntity>()
            override fun observeBlockedUsers() = flowOf(emptyList<BlockedUserEntity>())
            override fun isBlocked(id: String) = false
        }
        val parser = ThreadListParser(
            EmbedParser(OpenGraphTypeResolver, openGraphHelper, HtmlConverter),
            SectionsParser(OpenGraphTypeResolver, IndentSpanSettingsProviderImpl(), openGraphHelper),
            JsonModelParser(moshi),
            BlockedUserRepository(noBlockedUsers, object : ProductInfo {
                override fun getProductName(): String? = null
            })
        )
        val sortTypes = PrivacySettingsProvider(context)
        val online = object : NegatableMatcher() {
            override fun matches() = true
        }
        val tracker = object : DiscussionTracker() {
            override fun trackPushOpen(source: String) = Unit
            override fun trackDiscussionsNotFound(forumId: String) = Unit
        }
        val repository = ThreadListRepository(api, sortTypes, online, parser, tracker)

        sortTypes.saveSortType(ThreadSortType.NEW, "1001")
        val result = repository.loadFirstPage("1001", emptyList(), true).blockingFirst() as ThreadListResult.Success

        val threads = result.items.map { it as Thread }
        assertEquals(listOf("t200", "t100"), threads.map { it.threadId })
        assertEquals(TitleSection("t100", "Which ship would you captain?"), threads[1].body.first())
        assertEquals(null, result.nextPage)
    }
}

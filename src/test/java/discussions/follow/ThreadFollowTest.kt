/*
 * Starts the local backend once per test instance and builds Retrofit clients on demand. Each
 * client has an OkHttp interceptor that adds the session-token header only when a token is given.
 * A thread comes from the real list-parsing path and is then followed through ThreadFollowManager
 * over a FollowService on SocialApi. The scheduler provider puts every Rx stage on trampoline, so
 * a follow finishes before the next line runs. Each isFollowing check uses a new manager and a new
 * listing, so it reads what the backend reports now.
 */
package discussions.follow

import app.core.HtmlConverter
import app.device.ProductInfo
import app.discussions2.EmbedParser
import app.discussions2.JsonModelParser
import app.discussions2.OpenGraphHelper
import app.discussions2.SectionsParser
import app.discussions2.ThreadListParser
import app.moderation.ModerationObserver
import app.moderation.PrivacySettingsProvider
import blocking.BlockedUserRepository
import blockeduser.BlockedUserDao
import blockeduser.BlockedUserEntity
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProviderImpl
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.tracker.DiscussionTracker
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.midelin.app.moshi.DiscussionDateAdapter
import com.midelin.app.testing.Backend
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import discussion.threads.ThreadListRepository
import discussion.threads.ThreadListResult
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.flowOf
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import social.api.DiscussionApi
import social.api.NegatableMatcher
import social.api.SocialApi

/**
 * Following a thread from the thread list: the thread as the backend lists it, followed through
 * the follow manager and service the list's follow button uses. The session header stands in for
 * the app's session interceptor.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadFollowTest {
    private val context = RuntimeEnvironment.getApplication()
    private val url = Backend.start()
    private val moshi = Moshi.Builder().add(DiscussionDateAdapter()).add(KotlinJsonAdapterFactory()).build()
    /**
     * Trampoline runs work on the calling thread, so no test has to wait for a follow request to
     * finish.
     */
    private val now = object : SchedulerProvider {
        override fun main() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun themeImageScheduler() = Schedulers.trampoline()
    }

    /**
     * Builds a new client and API for each call. With a null token the request is left untouched,
     * so a guest sends no session header at all rather than an empty one.
     */
    private fun <T> api(type: Class<T>, token: String?): T = Retrofit.Builder().baseUrl("$url/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (token == null) request else request.newBuilder().header("X-Fandom-Session-Token", token).build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(type)

    /** Thread 100 of community 1001, as the thread list loads it for this session. */
    private fun listedThread(token: String?): Thread {
        val openGraphHelper = OpenGraphHelper(ImageOptimizer(context))
        val sectionsParser = SectionsParser(OpenGraphTypeResolver, IndentSpanSettingsProviderImpl(), openGraphHelper)
        val noBlockedUsers = BlockedUserRepository(object : BlockedUserDao() {
            override suspend fun blockUser(user: BlockedUserEntity) = Unit
            override fun getBlockedUsers() = emptyList<BlockedUserEntity>()
            override fun observeBlockedUsers() = flowOf(emptyList<BlockedUserEntity>())
            override fun isBlocked(id: String) = false
        }, object : ProductInfo {
            override fun getProductName(): String? = null
        })
        val parser = ThreadListParser(EmbedParser(OpenGraphTypeResolver, openGraphHelper, HtmlConverter), sectionsParser,
            JsonModelParser(moshi), noBlockedUsers)
        val repository = ThreadListRepository(api(DiscussionApi::class.java, token), PrivacySettingsProvider(context),
            object : NegatableMatcher() {
                override fun matches() = true
            },
            parser,
            object : DiscussionTracker() {
                override fun trackPushOpen(source: String) = Unit
                override fun trackDiscussionsNotFound(forumId: String) = Unit
            })
        val result = repository.loadFirstPage("1001", emptyList(), true).blockingFirst() as ThreadListResult.Success
        // single throws if thread 100 is missing from the page or appears more than once.
        return result.items.map { it as Thread }.single { it.threadId == "100" }
    }

    /**
     * Posts the credentials as a form and takes access_token out of the raw JSON with a regex, so
     * no model class is needed. For example, the body {"access_token" : "abc"} gives "abc",
     * because \s* allows spaces around the colon. find(...)!! throws if the reply holds no
     * access_token.
     */
    private fun signIn(username: String, password: String): String {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute()
        return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(response.body!!.string())!!.groupValues[1]
    }

    /**
     * Follows in community 1001 with the type "discussion-thread". Each call builds a new service
     * and manager, so no follow state carries over between calls.
     */
    private fun followManager(token: String?) =
        ThreadFollowManager(FollowService("1001", "discussion-thread", api(SocialApi::class.java, token), now),
            ModerationObserver.getInstance())

    @Test
    fun aGuestsFollowComesBackAsARequestToLogIn() {
        val thread = listedThread(null)
        var loginRequest: Pair<Thread, Boolean>? = null

        // For a guest, the callback gets the thread and true, which the assertion below reads as a
        // request to log in.
        followManager(null).follow(thread, null) { t, isFollow -> loginRequest = t to isFollow }

        assertEquals(thread to true, loginRequest)
        // A new listing still shows the thread as not followed, so the guest's follow did not
        // change the backend.
        assertFalse(followManager(null).isFollowing(listedThread(null)))
    }

    @Test
    fun aSignedInUsersFollowReachesTheBackendAndTheListedThreadComesBackFollowed() {
        val token = signIn("Writer", "writer-pass")
        val thread = listedThread(token)
        // Checks the premise first: if the thread already listed as followed, the final assertion
        // would prove nothing.
        assertFalse(followManager(token).isFollowing(thread))

        // The lambda throws if it is called at all, so any callback for this signed-in user fails
        // the test.
        followManager(token).follow(thread, null) { _, _ -> error("the follow was refused") }

        // Both the manager and the listing are new, so followed state can only come from the
        // backend.
        assertTrue(followManager(token).isFollowing(listedThread(token)))
    }
}

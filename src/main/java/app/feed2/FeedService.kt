/*
 * Retrofit interface for the curated story feeds. Each call returns an Rx Single of a Retrofit
 * Result, so HTTP and network failures arrive as values rather than stream errors. The topic calls
 * use RxJava 2 types and the others RxJava 3.
 */
package app.feed2

import com.midelin.app.api.feed.FeedDTO
import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The curated stories: the main and personal feeds, their next pages and a topic's feed. */
interface FeedService {
    @GET("stories/feed/main")
    fun feedMain(@Query("limit") limit: Int): Single<Result<FeedDTO>>

    @GET("stories/feed/personal")
    fun feedStory(@Query("limit") limit: Int, @Query("storySlug") storySlug: String?): Single<Result<FeedDTO>>

    /**
     * nextPageUrl is used as the full address, replacing the base URL and path.
     */
    @GET
    fun feedNextPage(@Url nextPageUrl: String): Single<Result<FeedDTO>>

    @GET("stories/feed/slug/{topicSlug}")
    fun getTopicsFeed(
        @Path("topicSlug") topicSlug: String,
        @Query("limit") limit: Int
    ): io.reactivex.Single<retrofit2.adapter.rxjava2.Result<TopicsFeedDTO>>

    @GET
    fun getTopicFeedPage(@Url nextPageUrl: String): io.reactivex.Single<retrofit2.adapter.rxjava2.Result<TopicsFeedDTO>>
}

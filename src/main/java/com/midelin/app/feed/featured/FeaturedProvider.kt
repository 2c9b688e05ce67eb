/*
 * Supplies a topic's feed, preferring a cached copy under three hours old and otherwise requesting
 * it from the feed service, raced against a three-second timer. A successful response is cached
 * before it reaches the caller, so the next call within three hours skips the network.
 */
package com.midelin.app.feed.featured

import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import com.midelin.app.login.di.UserSessionManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedProvider
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FeaturedProvider @Inject constructor(
    private val userSessionManager: UserSessionManager,
    private val featuredCache: FeaturedCache,
    private val schedulerProvider: SchedulerProvider
) : DiscussionFeaturedProvider {

    override fun provideDiscussionFeatured(topicSlug: String?): Single<List<Map<String, Any>>> {
        // A null slug reads the featured topic.
        return provideFeaturedListCard(topicSlug ?: FEATURED_TOPIC)
            .map { it.feed }
    }

    fun provideFeaturedListCard(topicSlug: String = FEATURED_TOPIC): Single<TopicsFeedDTO> {

        return featuredCache.get(topicSlug)
            .flatMap { cacheEntry ->
                when (cacheEntry) {
                    is ValidCacheEntry -> Single.just(cacheEntry.topicsFeedDTO)
                    is EmptyCacheEntry -> requestFeaturedSingle(topicSlug)
                }
            }
    }

    private fun requestFeaturedSingle(topicSlug: String): Single<TopicsFeedDTO> {
        // Whichever source signals first decides: a body before three seconds wins, otherwise the
        // timer's error ends the request.
        return Single.merge(
            feedServiceSingle(topicSlug),
            timeoutSingle()
        )
            .firstOrError()
    }

    private fun feedServiceSingle(topicSlug: String): Single<TopicsFeedDTO> {
        return userSessionManager
            .feedService()
            .topic(topicSlug, 10)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map {
                val body = it.response()?.body()
                // An error result or missing body becomes an error rather than an empty feed, so
                // nothing is cached.
                if (it.isError || body == null)
                    throw IllegalStateException("Error during fetching featured topicSlug")
                body
            }
            .doAfterSuccess {
                featuredCache.put(topicSlug, System.currentTimeMillis(), it)
            }
    }

    private fun timeoutSingle(): Single<TopicsFeedDTO> {
        return Single.timer(3, TimeUnit.SECONDS, schedulerProvider.computation())
            .flatMap { Single.error<TopicsFeedDTO>(IllegalStateException("Timeout during featured fetch")) }
            .observeOn(schedulerProvider.main())
    }

    private companion object {
        const val FEATURED_TOPIC = "featured"
    }
}

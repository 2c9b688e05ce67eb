/*
 * Serves topic feeds from the in-memory cache when a fresh entry exists. Otherwise it fetches from
 * the feed service, which caches every successful body. The network call races a three-second
 * timer, so a slow reply ends in a timeout error rather than a long wait.
 */
package app.featured2

import app.di20.ServiceProvider
import app.featured3.FeaturedRepository
import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import com.midelin.core.scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

class FeaturedListRepository(
    private val userSessionManager: ServiceProvider,
    private val featuredCache: FeaturedCache,
    private val schedulerProvider: SchedulerProvider
) : FeaturedRepository {

    // Races the live request against a timeout; whichever finishes first wins.
    private fun fetchWithTimeout(topicSlug: String): Single<TopicsFeedDTO> {
        val live = fetchFromService(topicSlug)
        val timeout = timeoutSignal()
        // merge subscribes to both sources, and firstOrError takes whichever signal arrives first.
        // An early failure of the live request therefore ends the race too, not just the timer.
        return Single.merge(live, timeout).firstOrError()
    }

    private fun fetchFromService(topicSlug: String): Single<TopicsFeedDTO> {
        return userSessionManager.feedService.getTopicsFeed(topicSlug, 10)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .extractBody()
            .doOnSuccess { feed ->
                featuredCache.insert(topicSlug, System.currentTimeMillis(), feed)
            }
    }

    private fun timeoutSignal(): Single<TopicsFeedDTO> {
        return Single.timer(3, TimeUnit.SECONDS, schedulerProvider.computation())
            .flatMap { Single.error<TopicsFeedDTO>(IllegalStateException("Timeout during featured fetch")) }
            .observeOn(schedulerProvider.main())
    }

    fun getFeatured(topicSlug: String = "featured"): Single<TopicsFeedDTO> {
        return featuredCache.get(topicSlug).flatMap { entry ->
            when (entry) {
                is ValidCacheEntry -> Single.just(entry.topicsFeedDTO)
                is EmptyCacheEntry -> fetchWithTimeout(topicSlug)
            }
        }
    }

    private companion object

    private fun Single<Result<TopicsFeedDTO>>.extractBody(): Single<TopicsFeedDTO> {
        return this.map { response ->
            val body = response.response()?.body()
            // A transport failure (isError), a missing response, or a null body such as a non-2xx
            // reply all become this one IllegalStateException.
            if (response.isError || body == null) {
                throw IllegalStateException("Error during fetching featured topicSlug")
            } else {
                body
            }
        }
    }

    override fun fetchFeatured(topicSlug: String): Single<List<Map<String, Any>>> {
        return getFeatured(topicSlug).map { it.feed }
    }
}

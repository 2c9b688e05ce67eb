/*
 * Picks which feed endpoint to call for the first page and for later pages. The first page depends
 * on the user's subscribed interests, which are read once. A story slug or a next-page link goes
 * straight to the feed service.
 */
package app.feed5

import app.di20.ServiceProvider
import com.midelin.app.api.feed.FeedDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result

class FeedRepository(
    private val userSessionManager: ServiceProvider
) {

    fun getFeed(limit: Int, storySlug: String?): Single<Result<FeedDTO>> {
        return when {
            // A null slug and an empty slug both count as a request for the first page.
            storySlug.isNullOrEmpty() -> generateFirstPage(limit)
            else -> userSessionManager.feedService.feedStory(limit, storySlug)
        }
    }

    private fun generateFirstPage(limit: Int): Single<Result<FeedDTO>> {
        // Only the current subscriptions are read. A read error becomes an empty list, which maps
        // to false and so to the main feed.
        val isFollowingAnyTopic = userSessionManager.interestsRepository.observeSubscribedInterests().firstOrError()
            .onErrorReturnItem(listOf())
            .map { it.any { it.topics.isNotEmpty() } }

        return isFollowingAnyTopic.flatMap { fetchFeed(limit, it) }
    }

    private fun fetchFeed(limit: Int, isFollowingAnyTopic: Boolean): Single<Result<FeedDTO>> {
        return when {
            isFollowingAnyTopic -> userSessionManager.feedService.feedStory(limit, null)
            else -> userSessionManager.feedService.feedMain(limit)
        }
    }

    fun getNextPage(nextPageLink: String): Single<Result<FeedDTO>> {
        return userSessionManager.feedService.feedNextPage(nextPageLink)
    }
}

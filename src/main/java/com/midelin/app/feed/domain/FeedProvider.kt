/*
 * Picks which feed endpoint loads the first page and passes next-page links through unchanged;
 * every call goes through the session's feed service and returns an unsubscribed Single.
 */
package com.midelin.app.feed.domain

import com.midelin.app.api.feed.FeedDTO
import com.midelin.app.login.di.UserSessionManager
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.adapter.rxjava2.Result

class FeedProvider @Inject constructor(
    private val userSessionManager: UserSessionManager
) {
    fun firstPage(limit: Int, storySlug: String?): Single<Result<FeedDTO>> {
        // A null or empty slug falls back to the interest check; any other slug asks the personal
        // feed for that story.
        return if (storySlug.isNullOrEmpty()) {
            generateFirstPageRequest(limit)
        } else {
            userSessionManager.feedService().feedPersonal(limit, storySlug)
        }
    }

    /**
     * Takes only the first followed-interests emission, or an empty list if none arrives, so an
     * empty list selects the main feed.
     */
    private fun generateFirstPageRequest(limit: Int) =
        userSessionManager.interestState()
            .observeFollowed()
            .first(listOf())
            .map { interests ->
                interests.any {
                    it.topics.isNotEmpty()
                }
            }
            .flatMap {
                getFeedSingle(limit, it)
            }

    private fun getFeedSingle(limit: Int, isFollowingAnyTopic: Boolean): Single<Result<FeedDTO>> {
        return if (isFollowingAnyTopic) {
            userSessionManager.feedService().feedPersonal(limit, null)
        } else {
            userSessionManager.feedService().feedMain(limit)
        }
    }

    fun nextPage(nextPageLink: String): Single<Result<FeedDTO>> {
        return userSessionManager.feedService().feedNextPage(nextPageLink)
    }
}

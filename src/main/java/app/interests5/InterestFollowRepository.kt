/*
 * Sends follow and unfollow requests for interest ids and reports each outcome as a FollowResult.
 * follow first updates local subscription state, then calls the remote follower. A response is
 * written back to the repository and becomes ResultSuccess. Any error becomes ResultError carrying
 * the requested id lists.
 */
package app.interests5

import app.di20.ServiceProvider
import app.interests.presentation.ErrorMessageProvider
import app.interests2.InterestsFollowResponse
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single

class InterestFollowRepository(
    private val userSessionManager: ServiceProvider,
    private val errorMessageProvider: ErrorMessageProvider,
    private val schedulerProvider: SchedulerProvider
) {

    fun follow(
        idsToFollow: List<String> = emptyList(),
        idsToUnfollow: List<String> = emptyList()
    ): Single<FollowResult> {
        // Runs as soon as follow is called, before subscription, so local state changes even if
        // the request later fails.
        notifyFollowChanges(idsToFollow, idsToUnfollow)

        // onErrorReturn sits after flatMap, so a failure while storing the response also yields
        // ResultError. Work runs on io and results arrive on main.
        return userSessionManager.interestsFollower.followInterests(idsToFollow.toMutableList(), idsToUnfollow.toMutableList())
        .flatMap { resultFromResponse(it) }
        .onErrorReturn { ResultError(errorMessageProvider.errorMessage(), idsToFollow, idsToUnfollow) }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.main())
    }

    private fun notifyFollowChanges(idsToFollow: List<String>, idsToUnfollow: List<String>) {
        if (idsToFollow.isNotEmpty()) {
            userSessionManager.interestsRepository.updateSubscriptions(idsToFollow, true)
        }
        if (idsToUnfollow.isNotEmpty()) {
            userSessionManager.interestsRepository.updateSubscriptions(idsToUnfollow, false)
        }
    }

    /**
     * Stores the ids from the response, then returns them unchanged as ResultSuccess.
     */
    private fun resultFromResponse(response: InterestsFollowResponse) =
        Single
            .fromCallable {
                userSessionManager.interestRepository.updateFollowed(response.followedIds, response.unfollowedIds)
            }.map<FollowResult> {
                ResultSuccess(response.followedIds, response.unfollowedIds)
            }
}

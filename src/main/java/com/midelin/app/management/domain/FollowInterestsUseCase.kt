/*
 * Changes which interests the user follows. The in-memory interest state is updated first, then
 * the follow request goes to the server and the interest store is updated with the ids the server
 * returns. Every failure is turned into a ResultError, so the returned Single always succeeds with
 * a result.
 */
package com.midelin.app.management.domain

import com.midelin.app.api.interests.InterestsFollowResponse
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.ErrorMessageProvider
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject

class FollowInterestsUseCase @Inject constructor(
    private val userSessionManager: UserSessionManager,
    private val errorMessageProvider: ErrorMessageProvider,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Either list may be empty. Both default to empty, so a call with no ids still sends a
     * request.
     */
    fun follow(
        idsToFollow: List<String> = emptyList(),
        idsToUnfollow: List<String> = emptyList()
    ): Single<FollowInterestsResult> {
        // This runs right away on the caller's thread when follow is called, before anything
        // subscribes, so the state already shows the change while the request is pending. Nothing
        // here undoes it if the request fails.
        updateState(idsToFollow,idsToUnfollow)
        // The request and database write run on the io scheduler. Failures from either one come
        // back as a ResultError, delivered on main, carrying the requested ids.
        return userSessionManager.followRequestProvider().followInterests(idsToFollow, idsToUnfollow)
            .flatMap(::updateDatabase)
            .onErrorReturn{ ResultError(errorMessageProvider.provideMessage(), idsToFollow, idsToUnfollow)}
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    /**
     * Stores what the server reported, which may differ from what was requested, then wraps the
     * same ids in ResultSuccess.
     */
    private fun updateDatabase(response: InterestsFollowResponse): Single<FollowInterestsResult>{
        return Single.fromCallable {userSessionManager.interestStore().updateFollowState(response.followedIds, response.unfollowedIds)}
            .map { ResultSuccess(response.followedIds, response.unfollowedIds)}
    }

    /**
     * Skips empty lists so the state is not updated needlessly.
     */
    private fun updateState(idsToFollow: List<String> = emptyList(), idsToUnfollow: List<String> = emptyList()){
        if (idsToFollow.isNotEmpty()){
            userSessionManager.interestState().updateFollowState(idsToFollow, isFollowed = true)
        }
        if (idsToUnfollow.isNotEmpty()){
            userSessionManager.interestState().updateFollowState(idsToUnfollow, isFollowed = false)
        }
    }
}

/*
 * Rebuilds the current user's discussion list whenever their followed interests change. Each
 * follow-state emission is debounced and deduplicated, then triggers a fresh current-user profile
 * load on the io scheduler, delivered on main. A successful load is filtered into discussions, and
 * any other result becomes a Failure.
 */
package com.midelin.app.profile.activity

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.profile.ProfileLoader
import com.midelin.app.profile.ProfilePayload
import com.midelin.app.profile.UserProfileResult
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CurrentUserFollowedDiscussionObserver(
    private val userSessionManager: UserSessionManager,
    private val profileLoader: ProfileLoader,
    private val schedulerProvider: SchedulerProvider,
    private val discussionInterestsFilter: DiscussionInterestsFilter,
    private val payload: ProfilePayload?
) : FollowedInterestObserver {

    override fun observer(): Observable<FollowedInterestObserverResult> {
        // Changes that arrive within one second of each other collapse into one emission, so they
        // cause one reload, and equal consecutive values are then dropped.
        return userSessionManager.interestState()
            .observeFollowed()
            .debounce(1, TimeUnit.SECONDS, schedulerProvider.computation())
            .distinctUntilChanged()
            .flatMapSingle {
                profileLoader.getCurrentUserProfile()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
            }
            .map { result ->
                when (result) {
                    is UserProfileResult.Success -> {
                        // Passing true selects the current-user branch of the filter, which does
                        // not use payload.
                        val discussions = discussionInterestsFilter.filteredDiscussions(
                            result.userProfile.interests,
                            true,
                            payload
                        )
                        FollowedInterestObserverResult.Success(discussions)
                    }
                    else -> FollowedInterestObserverResult.Failure()
                }
            }
    }
}

/*
 * For another user's profile, re-signals a fixed discussion list whenever the viewer's followed
 * interests change.
 */
package com.midelin.app.profile.activity

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.profile.model.Discussion
import io.reactivex.Observable

class OtherUserFollowedDiscussionObserver(
    private val userSessionManager: UserSessionManager,
    private val discussions: List<Discussion>
) : FollowedInterestObserver {

    override fun observer(): Observable<FollowedInterestObserverResult> {
        // skip(1) ignores the first follow-state emission, so only later distinct changes produce
        // output.
        return userSessionManager.interestState()
            .observeFollowed()
            .skip(1)
            .distinctUntilChanged()
            .map<FollowedInterestObserverResult> {
                // The same unchanged list is emitted every time.
                FollowedInterestObserverResult.Success(discussions)
            }
    }
}

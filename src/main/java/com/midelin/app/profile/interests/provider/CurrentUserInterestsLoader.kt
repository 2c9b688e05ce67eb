/*
 * Supplies the signed-in user's followed interests as a stream, converting each emitted interest
 * list into view models with the shared mapper.
 */
package com.midelin.app.profile.interests.provider

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.profile.interests.InterestViewMapper
import com.midelin.app.profile.model.InterestViewModel

import io.reactivex.Observable

class CurrentUserInterestsLoader(
    private val userSessionManager: UserSessionManager,
    private val interestsViewMapper: InterestViewMapper
) : InterestsLoader {

    /**
     * Unlike the other-user loader, no schedulers are set here, so threading comes from
     * interestState.
     */
    override fun observe(): Observable<List<InterestViewModel>> {
        return userSessionManager.interestState()
            .observeFollowed()
            .map { interests -> interests.map(interestsViewMapper::toViewModel) }
    }
}

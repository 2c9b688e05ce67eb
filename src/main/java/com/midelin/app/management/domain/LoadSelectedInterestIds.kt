/*
 * Emits the ids of the followed interests each time the followed set changes in the interest
 * state.
 */
package com.midelin.app.management.domain

import com.midelin.app.login.di.UserSessionManager
import io.reactivex.Observable
import javax.inject.Inject

class LoadSelectedInterestIds @Inject constructor(
    private val userSessionManager: UserSessionManager
) {

    fun load(): Observable<List<String>> {
        return userSessionManager.interestState().observeFollowed()
            .map { it.map { it.id } }
    }
}

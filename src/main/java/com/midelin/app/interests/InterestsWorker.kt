/*
 * Refreshes interests by loading them over the network. On success it replaces the stored
 * verticals and interests in the user session's stores and reloads the session's in-memory
 * interest state. Every case then reports an InterestUpdateResult.
 */
package com.midelin.app.interests

import com.midelin.app.interests.data.InterestApiUnauthorizedResponse
import com.midelin.app.interests.data.InterestsApiFailResponse
import com.midelin.app.interests.data.InterestsApiSuccessResponse
import com.midelin.app.login.di.UserSessionManager
import io.reactivex.Single

class InterestsWorker(
    private val userSessionManager: UserSessionManager,
    private val interestsNetworkStore: InterestsNetworkStore
) {

    fun updateInterestsInDatabase(): Single<InterestUpdateResult> {
        return interestsNetworkStore.load().map { response ->
            when (response) {
                is InterestsApiSuccessResponse -> {
                    // Both stores are replaced before the in-memory state is reloaded, and any
                    // exception thrown here becomes InterestUpdateFailResult through
                    // onErrorReturn.
                    userSessionManager.verticalStore().replace(response.verticals)
                    userSessionManager.interestStore().replace(response.interests)
                    userSessionManager.interestState().loadFromDatabase()
                    InterestUpdateSuccessResult(response.interests)
                }
                is InterestApiUnauthorizedResponse -> InterestUpdateUnauthorizedResult
                is InterestsApiFailResponse -> InterestUpdateFailResult
            }
        }.onErrorReturn {
            InterestUpdateFailResult
        }
    }
}

package app.interests3

import app.interests4.InterestsEmpty
import app.interests4.InterestsSuccessResponse
import app.interests4.Unknown
import app.session.UserSessionManager
import io.reactivex.rxjava3.core.Single

class InterestsUpdater(
    private val userSessionManager: UserSessionManager,
    private val interestsNetworkStore: InterestsNetworkStore,
) {
    /**
     * Never emits an error. onErrorReturn follows map, so exceptions thrown by the session writes
     * also become UpdateFailed.
     */
    fun updateInterests(): Single<UpdateResult> {
        return interestsNetworkStore.fetchInterests()
            .map { response ->
                when (response) {
                    is InterestsSuccessResponse -> {
                        val sessionManager = userSessionManager
                        sessionManager.getSubscriptions().setSubscribed(response.liveScoreVerticals)
                        sessionManager.getInterestsStore().replaceInterests(response.interestsResponses)
                        // Runs after replaceInterests, so the new subscription starts from the
                        // replaced interests.
                        sessionManager.getInterestsRepository().subscribeToStore()
                        Updated(response.interestsResponses)
                    }

                    is Unknown -> UpdateUnauthorized

                    is InterestsEmpty -> UpdateFailed
                }
            }
            .onErrorReturn { UpdateFailed }
    }
}

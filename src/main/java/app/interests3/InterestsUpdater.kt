/*
 * Fetches interests over the network and, on success, saves verticals and interests through the
 * ServiceProvider's repositories, then makes the observed repository reload from its store. Every
 * outcome is reported as an UpdateResult, never as a stream error.
 */
package app.interests3

import app.interests4.InterestsEmpty
import app.interests4.InterestsSuccessResponse
import app.interests4.Unknown
import app.di20.ServiceProvider
import io.reactivex.Single

class InterestsUpdater(
    private val userSessionManager: ServiceProvider,
    private val interestsNetworkStore: InterestsNetworkStore,
) {
    fun updateInterests(): Single<UpdateResult> {
        // A 401 becomes UpdateUnauthorized; empty results and any error, including one thrown
        // while saving, become UpdateFailed.
        return interestsNetworkStore.fetchInterests()
            .map { response ->
                when (response) {
                    is InterestsSuccessResponse -> {
                        val sessionManager = userSessionManager
                        sessionManager.verticalRepository.saveVerticals(response.verticals)
                        sessionManager.interestRepository.saveInterests(response.interests)
                        // Comes after saveInterests so the reload reads the store once the new
                        // list has been handed to it.
                        sessionManager.interestsRepository.subscribeToStore()
                        Updated(response.interests)
                    }

                    is Unknown -> UpdateUnauthorized

                    is InterestsEmpty -> UpdateFailed
                }
            }
            .onErrorReturn { UpdateFailed }
    }
}

package app.interests5

import app.di20.ServiceProvider
import io.reactivex.Observable

class FollowedIdsProvider(private val userSessionManager: ServiceProvider) {

    /**
     * Emits again on every interestsStream() emission, keeping that stream's order.
     */
    fun followedIds(): Observable<List<String>> {
        return userSessionManager.authManager.interestsStream()
            .map { it.map { interest -> interest.id } }
    }
}

package app.interests5

import app.di20.ServiceProvider
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable

class FollowedIdsProvider(private val userSessionManager: ServiceProvider) {

    /**
     * Emits again on every emission of the followed interests, keeping that stream's order.
     */
    fun followedIds(): Observable<List<String>> {
        return userSessionManager.interestsRepository.getInterestsFlow().asObservable()
            .map { it.map { interest -> interest.id } }
    }
}

/*
 * Runs three cleanup steps for an interest id in a fixed order: the interests repository, then the
 * interest repository, then the change listener.
 */
package app.interests8

import app.di20.ServiceProvider
import app.injection.InterestChangeListener
import io.reactivex.Observable

class InterestCleanupUseCase(
    private val userSessionManager: ServiceProvider,
    private val shortcutManager: InterestChangeListener
) {

    fun clearInterest(interestId: String): Observable<Unit> {
        // concat subscribes to each step only after the previous one completes, so the result
        // emits one Unit per step, three in all.
        return Observable.concat(
            clearCachedInterest(interestId),
            clearLocalInterest(interestId),
            removeShortcut(interestId)
        )
    }

    private fun clearCachedInterest(interestId: String): Observable<Unit> {
        // A thrown error is turned into Unit, so a failing step does not stop the later ones.
        return Observable.fromCallable {
            userSessionManager.interestsRepository.markFollowedNow(interestId)
            Unit
        }.onErrorReturn {}
    }

    private fun clearLocalInterest(interestId: String): Observable<Unit> {
        return Observable.fromCallable {
            userSessionManager.interestRepository.touchInterest(interestId)
            Unit
        }.onErrorReturn {}
    }

    private fun removeShortcut(interestId: String): Observable<Unit> {
        return Observable.fromCallable {
            shortcutManager.onInterestChanged(interestId)
            Unit
        }.onErrorReturn {}
    }
}

/*
 * Reads, saves and removes per-interest themes in the session's theme store, and uses the
 * constructor's theme when none is stored.
 */
package app.interests8

import app.di20.ServiceProvider
import app.interests4.InterestTheme
import io.reactivex.Single

class InterestThemeRepository(
    private val userSessionManager: ServiceProvider,
    private val theme: InterestTheme
) {

    fun observeTheme(interestId: String): Single<InterestTheme> {
        // The store is read when a subscriber subscribes, not when observeTheme is called, so each
        // subscriber sees the current value.
        return Single.create { emitter ->
            val stored = userSessionManager.interestThemeRepository.getTheme(interestId)
            emitter.onSuccess(stored ?: theme)
        }
    }

    fun removeTheme(interestId: String) {
        userSessionManager.interestThemeRepository.removeTheme(interestId)
    }

    fun saveTheme(interestId: String, interestTheme: InterestTheme) {
        userSessionManager.interestThemeRepository.saveTheme(interestId, interestTheme)
    }

}

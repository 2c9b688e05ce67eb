/*
 * Reads, writes and deletes per-interest themes in the session's theme store, falling back to the
 * injected default theme when loading.
 */
package com.midelin.app.interest.domain

import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.login.di.UserSessionManager

import io.reactivex.Flowable
import io.reactivex.Single

class InterestThemeUseCase
constructor(private val userSessionManager: UserSessionManager,
            private val theme: InterestTheme
) {

    // The store is read only when the Flowable is subscribed, not when this method is called; it
    // emits one item, then completes.
    fun observe(interestId: String): Flowable<InterestTheme> {
        return Flowable.fromCallable {
            userSessionManager.interestThemeStore().getInterestTheme(interestId)
        }
    }

    fun insert(interestId: String, interestTheme: InterestTheme) {
        userSessionManager.interestThemeStore().update(interestId, interestTheme)
    }

    fun delete(interestId: String) {
        userSessionManager.interestThemeStore().delete(interestId)
    }

    fun loadDefaultTheme(interestId: String): Single<InterestTheme> {
        return Single.create<InterestTheme> { emitter ->
            val interestTheme = userSessionManager.interestThemeStore().getInterestTheme(interestId)
            // Example: if no theme is stored for the id, the injected default is emitted instead,
            // so the Single never receives null.
            emitter.onSuccess(interestTheme ?: theme)
        }
    }
}

/*
 * Signs the user out by running cleanup steps one after another: a server logout for accounts with
 * isFandomAuth set, then clearing selection state, sign-in state, four database tables, the
 * removable preferences and app shortcuts. Each step is a Single<Unit> passed through
 * handleErrors, which subscribes it on io, delivers its result on main and turns a failure into
 * Unit, so the next flatMap starts anyway. The returned Single emits once the last step has run.
 */
package com.midelin.app.login.manager

import android.content.SharedPreferences
import com.midelin.app.login.UserAuthData
import com.midelin.app.login.UserData
import com.midelin.app.login.api.AuthService
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.shared.database.AppDatabase
import com.midelin.app.shortcuts.AndroidJobScheduler
import com.midelin.app.shortcuts.AndroidShortcutManager
import com.midelin.core.qualifier.Removable
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import io.reactivex.SingleTransformer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SignOutManager @Inject constructor(
    private val loginStateManager: LoginStateManager,
    private val appDatabase: AppDatabase,
    @Removable private val sharedPreferences: SharedPreferences,
    private val androidShortcutManager: AndroidShortcutManager,
    private val androidJobScheduler: AndroidJobScheduler,
    private val schedulerProvider: SchedulerProvider,
    private val selectionStateRepository: SelectionStateRepository,
    private val authService: AuthService
) {

    fun signOut(): Single<Unit> {
        // Starting from Single.just delays every step until subscription. The server logout comes
        // first because it reads the auth token from loginStateManager before clearLoginState
        // runs.
        return Single.just(Unit)
            .flatMap { callFandomAuthLogout() }
            .flatMap { clearSelectionState() }
            .flatMap { clearLoginState() }
            .flatMap { clearDatabase() }
            .flatMap { clearPreferences() }
            .flatMap { clearShortcuts() }
    }

    private fun callFandomAuthLogout() =
        Single.fromCallable {
            // Blocks the io thread until the user state stream emits its first value. Any other
            // UserData type skips the network call.
            val userAuthData: UserData = loginStateManager.userStateObserver().blockingFirst()
            when (userAuthData) {
                is UserAuthData -> {
                    if (userAuthData.isFandomAuth) {
                        // The request is fired and not awaited, so the chain moves on without
                        // waiting for the server's reply.
                        authService.signOut(userAuthData.authToken)
                            .subscribeOn(schedulerProvider.io())
                            .subscribe()
                    }
                }
            }
        }
            .compose(handleErrors())


    private fun clearSelectionState() =
        Single.fromCallable { selectionStateRepository.clearState() }
            .compose(handleErrors())

    private fun clearLoginState() =
        Single.just(Unit)
            .flatMap { loginStateManager.clearSignInState() }
            .compose(handleErrors())

    private fun clearDatabase() =
        Single.fromCallable {
            // If one clearTable call throws, the tables after it are left as they are, but
            // handleErrors absorbs the error and sign-out continues.
            appDatabase.interestDao().clearTable()
            appDatabase.notificationDao().clearTable()
            appDatabase.verticalDao().clearTable()
            appDatabase.bookmarkDao().clearTable()
        }
            .compose(handleErrors())

    private fun clearPreferences() =
        Single.fromCallable {
            // apply() empties the in-memory values at once and writes the change to disk in the
            // background.
            sharedPreferences.edit().clear().apply()
        }
            .compose(handleErrors())

    private fun clearShortcuts() =
        Single.fromCallable {
            androidShortcutManager.clearShortcuts()
            androidJobScheduler.cancelShortcutsRefresh()
        }
            .compose(handleErrors())

    /**
     * Errors are ignored, so every sign-out step runs and the user always ends up signed out.
     */
    private fun handleErrors(): SingleTransformer<Unit, Unit> =
        SingleTransformer {
            it
                .onErrorReturn { }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
        }
}

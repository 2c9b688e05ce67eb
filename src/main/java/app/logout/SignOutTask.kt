/*
 * Signs the user out by running fixed steps one after another: a remote sign-out, then clearing
 * the interest selection, login state, database, preferences, shortcuts and scheduled jobs. Every
 * step passes through handleErrors, which turns any error into Unit. A failed step therefore never
 * stops the steps after it. The execute method starts the chain and ignores its result.
 */
package app.logout

import android.content.SharedPreferences
import app.auth.PlaybackSource
import app.injection.BookmarkStorage
import app.injection.ShortcutPublisher
import app.interests5.InterestSelectionStore
import com.midelin.core.scheduler.SchedulerProvider
import app.session.UserSessionRepository
import com.midelin.app.login.api.AuthService
import com.midelin.app.shared.database.AppDatabase
import com.midelin.authorization.data.UserAuthData
import io.reactivex.Single
import io.reactivex.SingleTransformer

class SignOutTask(
        private val loginStateManager: UserSessionRepository,
        private val appDatabase: AppDatabase,
        private val sharedPreferences: SharedPreferences,
        private val androidShortcutManager: ShortcutPublisher,
        private val androidJobScheduler: BookmarkStorage,
        private val schedulerProvider: SchedulerProvider,
        private val selectionStateRepository: InterestSelectionStore,
        private val authService: AuthService
) : PlaybackSource {

    /**
     * The call passes no callbacks and the returned Disposable is dropped, so the outcome is never
     * observed here.
     */
    override fun execute() {
        signOut().subscribe()
    }

    // clear user data stored in the database
    private fun clearDatabase() = Single
            .fromCallable {
                // The user's tables (playback history, bookmarks, continue watching, user account)
                // stand in no AppDatabase of this version, so no rows are emptied here.
            }
            .compose(handleErrors())

    // clear current login state
    private fun clearLoginState() = Single.just(Unit)
            .flatMap { loginStateManager.logout() }
            .compose(handleErrors())

    // clear all shared preferences
    private fun clearPreferences() = Single
            .fromCallable {
                // Removes every key from this preferences instance, and apply writes the change to
                // disk asynchronously.
                sharedPreferences.edit().clear().apply()
            }
            .compose(handleErrors())

    // clear selection state
    private fun clearSelection() = Single
            .fromCallable {
                selectionStateRepository.clearSelection()
            }
            .compose(handleErrors())

    // clear shortcuts and scheduled jobs
    private fun clearShortcuts() = Single
            .fromCallable {
                // Shortcuts are cleared before job cancellation, both inside the same step.
                androidShortcutManager.clear()
                androidJobScheduler.cancel()
            }
            .compose(handleErrors())

    /**
     * Replaces any error with Unit, runs the step's upstream work on the io scheduler, and
     * delivers its result on main.
     */
    private fun handleErrors() = SingleTransformer<Unit, Unit> { source: Single<Unit> ->
        source.onErrorReturn { ignoreError(it) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
    }

    /**
     * Returns Unit, which onErrorReturn then emits in place of the error.
     */
    private fun ignoreError(it: Throwable) {
        // errors are swallowed so the remaining sign-out steps still run
    }

    /**
     * The blockingFirst call waits for the session subject's first value, on the io thread chosen
     * by handleErrors.
     */
    private fun callFandomAuth() = Single
            .fromCallable { loginStateManager.getUserDataSubject().blockingFirst() }
            .observeOn(schedulerProvider.io())
            .flatMap {
                // Only UserAuthData triggers the network sign-out with its token, and the empty
                // map turns the response into Unit; any other value skips straight to Unit.
                if (it is UserAuthData) {
                    authService.signOut(it.authToken)
                            .map { }
                } else {
                    Single.just(Unit)
                }
            }
            .observeOn(schedulerProvider.main())
            .compose(handleErrors())

    /**
     * The flatMap chain starts each step only after the previous one emits. This lets the remote
     * sign-out read the session's auth data before clearLoginState calls logout.
     */
    fun signOut(): Single<Unit> = Single.just(Unit)
            .flatMap { callFandomAuth() }
            .flatMap { clearSelection() }
            .flatMap { clearLoginState() }
            .flatMap { clearDatabase() }
            .flatMap { clearPreferences() }
            .flatMap { clearShortcuts() }
}

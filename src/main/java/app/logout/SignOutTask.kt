package app.logout

import android.content.SharedPreferences
import app.auth.PlaybackSource
import app.injection.AndroidJobScheduler
import app.injection.ShortcutPublisher
import app.interests5.InterestSelectionStore
import app.rx.SchedulerProvider
import app.session.UserSessionRepository
import auth.AuthService
import com.midelin.app.shared.database.AppDatabase
import com.midelin.authorization.data.UserAuthData
import zs.u_2
import zs.z_2

/**
 * Signs out in a fixed order: remote auth logout, selection, login state, database, preferences,
 * then shortcuts and jobs.
 */
class SignOutTask(
        private val loginStateManager: UserSessionRepository,
        private val appDatabase: AppDatabase,
        private val sharedPreferences: SharedPreferences,
        private val androidShortcutManager: ShortcutPublisher,
        private val androidJobScheduler: AndroidJobScheduler,
        private val schedulerProvider: SchedulerProvider,
        private val selectionStateRepository: InterestSelectionStore,
        private val authService: AuthService
) : PlaybackSource {

    override fun execute() {
        signOut().D()
    }

    // clear user data stored in the database
    private fun clearDatabase() = u_2
            .q {
                // Only these four tables are emptied; other AppDatabase tables keep their rows.
                appDatabase.playbackHistoryDao().deleteAll()
                appDatabase.bookmarkDao().deleteAll()
                appDatabase.continueWatchingDao().deleteAll()
                appDatabase.userAccountDao().deleteAll()
            }
            .d(handleErrors())

    // clear current login state
    private fun clearLoginState() = u_2.t(Unit)
            .o { loginStateManager.logout() }
            .d(handleErrors())

    // clear all shared preferences
    private fun clearPreferences() = u_2
            .q {
                // clear() wipes every key in this one preferences file; apply() writes to disk in
                // the background.
                sharedPreferences.edit().clear().apply()
            }
            .d(handleErrors())

    // clear selection state
    private fun clearSelection() = u_2
            .q {
                selectionStateRepository.clearSelection()
            }
            .d(handleErrors())

    // clear shortcuts and scheduled jobs
    private fun clearShortcuts() = u_2
            .q {
                androidShortcutManager.clear()
                androidJobScheduler.cancelAll()
            }
            .d(handleErrors())

    /**
     * Every step sends its errors to ignoreError, which does nothing with them.
     */
    private fun handleErrors() = z_2<Unit, Unit> { source: u_2<Unit> ->
        source.B { ignoreError(it) }
                .I(schedulerProvider.io())
                .y(schedulerProvider.ui())
    }

    private fun ignoreError(it: Throwable) {
        // errors are swallowed so the remaining sign-out steps still run
    }

    private fun callFandomAuth() = u_2
            .q { loginStateManager.getUserDataSubject().g() }
            .y(schedulerProvider.io())
            .o {
                // Only UserAuthData carries an authToken; any other value skips
                // authService.logout.
                if (it is UserAuthData) {
                    authService.logout(it.authToken)
                            .u { }
                } else {
                    u_2.t(Unit)
                }
            }
            .y(schedulerProvider.ui())
            .d(handleErrors())

    /**
     * callFandomAuth reads the token from loginStateManager, so it comes before clearLoginState
     * calls logout() on that same repository.
     */
    fun signOut(): u_2<Unit> = u_2.t(Unit)
            .o { callFandomAuth() }
            .o { clearSelection() }
            .o { clearLoginState() }
            .o { clearDatabase() }
            .o { clearPreferences() }
            .o { clearShortcuts() }
}

/*
 * Builds a SignOutTask from eight dependencies taken from the Koin scope: the session, database,
 * preferences, shortcuts, bookmarks, schedulers, interest selection and auth service.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

import android.content.SharedPreferences
import app.injection.BookmarkStorage
import app.injection.ShortcutPublisher
import app.interests5.InterestSelectionStore
import app.logout.SignOutTask
import app.session.UserSessionRepository
import com.midelin.app.login.api.AuthService
import com.midelin.app.shared.database.AppDatabase
import com.midelin.core.scheduler.SchedulerProvider

internal class SignOutTaskProvider : Function2<Scope, ParametersHolder, SignOutTask> {


    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SignOutTask {
        // Only the SharedPreferences lookup is qualified, so it needs a definition registered
        // under named("REMOVABLE"); an unqualified SharedPreferences binding will not satisfy it.
        // Resolving InterestSelectionStore here also pulls in its repository, its ids provider and
        // its tracker.
        return SignOutTask(
            scope.get<UserSessionRepository>(UserSessionRepository::class, null, null),
            scope.get<AppDatabase>(AppDatabase::class, null, null),
            scope.get<SharedPreferences>(SharedPreferences::class, named("REMOVABLE"), null),
            scope.get<ShortcutPublisher>(ShortcutPublisher::class, null, null),
            scope.get<BookmarkStorage>(BookmarkStorage::class, null, null),
            scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
            scope.get<InterestSelectionStore>(InterestSelectionStore::class, null, null),
            scope.get<AuthService>(AuthService::class, null, null)
        )
    }
}

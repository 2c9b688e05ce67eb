package app.di18

import android.content.SharedPreferences
import app.injection.BookmarkStorage
import app.injection.ShortcutPublisher
import app.interests5.InterestSelectionStore
import app.logout.SignOutTask
import app.session.UserSessionRepository
import auth.AuthService
import com.midelin.app.shared.database.AppDatabase
import com.midelin.core.scheduler.SchedulerProvider

internal class SettingsRepositoryProvider : Function2<bz.a_2, yy.a_2, SignOutTask> {


    override fun invoke(
        p1: bz.a_2,
        p2: yy.a_2
    ): SignOutTask {
        // The eight arguments are positional and follow SignOutTask's constructor. Only the
        // SharedPreferences request carries the extra "REMOVABLE" key, and the rest pass null
        // there. Changing that string selects a different SharedPreferences definition.
        return SignOutTask(
            p1.g<UserSessionRepository>(UserSessionRepository::class, null, null),
            p1.g<AppDatabase>(AppDatabase::class, null, null),
            p1.g<SharedPreferences>(SharedPreferences::class, org.koin.core.qualifier.named("REMOVABLE"), null),
            p1.g<BookmarkStorage>(BookmarkStorage::class, null, null),
            p1.g<ShortcutPublisher>(ShortcutPublisher::class, null, null),
            p1.g<SchedulerProvider>(SchedulerProvider::class, null, null),
            p1.g<InterestSelectionStore>(InterestSelectionStore::class, null, null),
            p1.g<AuthService>(AuthService::class, null, null)
        )
    }
}

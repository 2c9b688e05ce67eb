/*
 * Registers notification data classes with Koin as factories, so each lookup builds a new
 * instance.
 */
package app.di7

import com.midelin.app.shared.database.AppDatabase
import app.notification.feed.CountRepository
import notifications.data.NotificationMapper
import notifications.data.NotificationSaver
import org.koin.dsl.module
import app.notification2.NotificationDao

val dataModule = module {
    // The DAO comes from the AppDatabase resolved from the graph; the saver and the count
    // repository ask the database for it directly instead of using this binding.
    factory<NotificationDao> { get<AppDatabase>().notificationDao() }
    factory {
        NotificationMapper(
            timeProvider = get()
        )
    }
    factory {
        NotificationSaver(
            notificationDao = get<AppDatabase>().notificationDao(),
            mapper = get()
        )
    }
    factory {
        CountRepository(
            serviceProvider = get(),
            notificationDao = get<AppDatabase>().notificationDao(),
            schedulerProvider = get(),
            dateUtils = get()
        )
    }
}

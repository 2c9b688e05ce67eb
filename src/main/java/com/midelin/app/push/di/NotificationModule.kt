/*
 * Dagger module that builds the notification store and counter loader, each over the notification
 * DAO taken from the shared AppDatabase. The store also needs a NotificationMapper to turn
 * payloads into rows.
 */
package com.midelin.app.push.di

import com.midelin.app.discussion.notification.domain.NotificationCounterLoader
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.push.domain.NotificationMapper
import com.midelin.app.push.domain.NotificationStore
import com.midelin.app.shared.TimeProvider
import com.midelin.app.shared.database.AppDatabase
import com.midelin.core.scheduler.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class NotificationModule {

    @Provides
    fun provideNotificationStore(appDatabase: AppDatabase, mapper: NotificationMapper) =
        NotificationStore(appDatabase.notificationDao(), mapper)

    /**
     * This provider has no scope annotation, so each injection builds a new loader with its own
     * DAO reference.
     */
    @Provides
    fun provideCounterLoader(
        userSessionManager: UserSessionManager,
        appDatabase: AppDatabase,
        schedulerProvider: SchedulerProvider,
        timeProvider: TimeProvider
    ) = NotificationCounterLoader(userSessionManager, appDatabase.notificationDao(), schedulerProvider, timeProvider)
}

/*
 * Dagger subcomponent whose nested module builds a NotificationJobScheduler from the application
 * context, the clock and the notification preferences. NotificationServiceComponent installs the
 * same module, so both graphs construct the scheduler the same way.
 */
package com.midelin.app.push.di

import android.content.Context

import com.midelin.app.push.service.NotificationJobScheduler
import com.midelin.app.settings.notifications.NotificationsPreferences
import com.midelin.app.shared.TimeProvider
import com.midelin.core.qualifier.ForApplication

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [SchedulerComponent.SchedulerModule::class])
interface SchedulerComponent {
    @Module
    class SchedulerModule {
        /**
         * This provider is unscoped, so each request creates a separate scheduler instance.
         */
        @Provides
        fun provideNotificationJobScheduler(
            @ForApplication context: Context,
            timeProvider: TimeProvider,
            notificationsPreferences: NotificationsPreferences
        ): NotificationJobScheduler {
            return NotificationJobScheduler(context, timeProvider, notificationsPreferences)
        }
    }
}

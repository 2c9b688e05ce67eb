/*
 * Dagger subcomponent in the settings scope that injects DoNotDisturbActivity, combining its own
 * module with SchedulerModule. Tracker, NotificationsPreferences and NotificationJobScheduler must
 * be reachable through this graph for the presenter to be built.
 */
package com.midelin.app.settings.di

import com.midelin.app.push.di.SchedulerComponent
import com.midelin.app.push.service.NotificationJobScheduler
import com.midelin.app.settings.notifications.DoNotDisturbActivity
import com.midelin.app.settings.notifications.DoNotDisturbPresenter
import com.midelin.app.settings.notifications.NotificationsPreferences
import com.midelin.app.tracking.Tracker

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@SettingsScope
@Subcomponent(modules = [DoNotDisturbActivityComponent.DoNotDisturbActivityModule::class, SchedulerComponent.SchedulerModule::class])
interface DoNotDisturbActivityComponent {
    fun inject(activity: DoNotDisturbActivity)

    @Module
    class DoNotDisturbActivityModule {
        // Unscoped, so each injection builds a new presenter that reads the stored settings at
        // that moment.
        @Provides
        fun providePresenter(
            tracker: Tracker,
            notificationsPreferences: NotificationsPreferences,
            notificationJobScheduler: NotificationJobScheduler
        ) =
            DoNotDisturbPresenter(tracker, notificationsPreferences, notificationJobScheduler)
    }
}

/*
 * Dagger subcomponent that injects the notification service and its receiver, taking dependencies
 * from the scheduler and Firebase modules.
 */
package com.midelin.app.push.di

import com.midelin.app.push.service.NotificationService
import com.midelin.app.push.service.NotificationServiceReceiver

import dagger.Subcomponent

@Subcomponent(modules = [SchedulerComponent.SchedulerModule::class, FirebaseComponent.FirebaseModule::class])
interface NotificationServiceComponent {
    fun inject(notificationService: NotificationService)
    fun inject(serviceReceiver: NotificationServiceReceiver)
}

/*
 * Dagger subcomponent that injects DismissNotificationService, using
 * DismissNotificationServiceModule.
 */
package com.midelin.app.push.dismiss

import dagger.Subcomponent

@Subcomponent(modules = [DismissNotificationServiceModule::class])
interface DismissNotificationServiceComponent {
    fun inject(service: DismissNotificationService)
}

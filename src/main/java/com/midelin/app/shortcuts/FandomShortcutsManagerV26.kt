/*
 * For each opened interest, records its interaction date and then schedules a shortcuts refresh,
 * both on the io scheduler rather than the caller's thread.
 */
package com.midelin.app.shortcuts

import com.midelin.app.login.di.UserSessionManager
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class FandomShortcutsManagerV26(
        private val androidJobScheduler: AndroidJobScheduler,
        private val userSessionManager: UserSessionManager,
        private val schedulerProvider: SchedulerProvider
) : FandomShortcutsManager {
    override fun interestOpened(interestId: String) {
        // The callable runs only on subscription, and nothing here observes its result.
        Observable
                .fromCallable {
                    userSessionManager.interestStore().updateInteractionDate(interestId)
                    androidJobScheduler.scheduleShortcutsRefresh()
                }
                .subscribeOn(schedulerProvider.io())
                .subscribe()
    }
}

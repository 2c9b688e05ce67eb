/*
 * Emits Unit when the app should show the GDPR consent prompt, after privacy settings arrive. An
 * error, or 3 seconds without an emission, falls back to default settings so the check still runs.
 */
package com.midelin.app.gdpr

import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.login.api.privacy.PrivacySettings
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.GdprManager

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

open class AskAboutGdprUseCase(
    private val privacySettingsProvider: PrivacySettingsProvider,
    private val gdprManager: GdprManager,
    private val schedulerProvider: SchedulerProvider
) {

    open fun observe(): Observable<Unit> {
        // Settings values are never read. Each emission, or the fallback, only triggers a fresh
        // gdprManager check, and false results are filtered out.
        return privacySettingsProvider
            .privacySettingsObservable()
            .timeout(3L, TimeUnit.SECONDS, schedulerProvider.computation())
            .observeOn(schedulerProvider.main())
            .onErrorReturn { PrivacySettings() }
            .map { gdprManager.shouldAskUserAboutGdpr() }
            .filter { shouldAsk -> shouldAsk }
            .map { Unit }
    }
}

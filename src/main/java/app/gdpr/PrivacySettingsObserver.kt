/*
 * Emits Unit for each settings emission after which OptInPromptDecider says the dialog should
 * show. Emissions that get a false answer are dropped.
 */
package app.gdpr

import auth.PrivacyStore
import com.midelin.authorization.data.api.privacy.PrivacySettings
import optin.OptInPromptDecider
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

open class PrivacySettingsObserver(
    private val privacySettingsProvider: PrivacyStore,
    private val gdprManager: OptInPromptDecider,
    private val schedulerProvider: SchedulerProvider,
) {
    open fun observe(): Observable<Unit> =
        privacySettingsProvider.getSettingsStream()
            .timeout(3, TimeUnit.SECONDS, schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorReturn {
                // Any error, including the timeout, falls back to a default PrivacySettings instance
                PrivacySettings()
            }
            .map { gdprManager.shouldShowDialog() }
            .filter { shouldAskUser -> shouldAskUser }
            .map { Unit }
}

/*
 * Caches privacy settings in SharedPreferences and republishes them through an in-memory
 * BehaviorSubject. fetchPrivacySettings must run before reads reflect real settings. It reuses
 * stored values while their save time is under one day old; otherwise it calls the service and
 * persists only a successful body. Each successful path pushes its result into the subject, which
 * getPrivacySettings reads synchronously and privacySettingsObservable hands to subscribers. The
 * save timestamp also marks whether any values were ever stored.
 */
package com.midelin.app.login.api

import android.content.SharedPreferences
import com.midelin.app.login.api.privacy.PrivacySettings
import com.midelin.core.qualifier.NonRemovable
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
internal class AppPrivacySettingsProvider(
    @NonRemovable private val sharedPreferences: SharedPreferences,
    private val privacySettingsService: PrivacySettingsService
) : PrivacySettingsProvider {

    /**
     * Holds the latest pushed settings and replays it to late subscribers; it stays empty until a
     * fetch pushes something.
     */
    private val subject: BehaviorSubject<PrivacySettings> = BehaviorSubject.create()

    override fun fetchPrivacySettings(): Completable {
        // Stored settings are reused until they are older than KEY_MIN_REFRESH_TIME
        return if (hasSettings() && !isExpired()) {
            Single.just(getPrivacySettingsFromPreferences())
                .doOnSuccess { pushValue(it) }
                .ignoreElement()
        } else {
            privacySettingsService.getPrivacySettings()
                .map {
                    val response = it.response()?.body()
                    // A failed or bodyless response yields defaults that are pushed but not saved,
                    // so no save time is written and the next fetch calls the service again.
                    val settings = if (!it.isError && response != null) {
                        save(response)
                        response
                    } else PrivacySettings()
                    pushValue(settings)
                    settings
                }
                .onErrorReturn { PrivacySettings() }
                .ignoreElement()
        }
    }

    override fun privacySettingsObservable(): Observable<PrivacySettings> = subject

    private fun pushValue(value: PrivacySettings?) {
        value?.let {
            subject.onNext(it)
        }
    }

    override fun getPrivacySettings(): PrivacySettings {
        // Before any push, callers get default settings instead of null.
        return subject.value ?: PrivacySettings()
    }

    private fun getPrivacySettingsFromPreferences(): PrivacySettings {
        // Each fallback applies only to a key never written; save writes every key in one edit.
        val showPrivacyDialog = sharedPreferences.getBoolean(KEY_SHOW_PRIVACY_DIALOG, true)
        val trackingOptInByDefault = sharedPreferences.getBoolean(KEY_TRACKING_OPT_IN_BY_DEFAULT, false)
        val allowTrackingOptInToggle = sharedPreferences.getBoolean(KEY_ALLOW_TRACKING_OPT_IN_TOGGLE, true)
        val socialsAgeValidation = sharedPreferences.getBoolean(KEY_SOCIALS_AGE_VALIDATION, true)
        val showDoNotSellInfo = sharedPreferences.getBoolean(KEY_SHOW_DO_NOT_SELL_INFO, false)
        val minimumAge = sharedPreferences.getInt(KEY_MIN_AGE, DEFAULT_MIN_AGE)
        val trackingOptInRegion = sharedPreferences.getString(KEY_TRACKING_OPT_IN_REGION, String.EMPTY)
        val shouldConfirmTrackingOptIn = sharedPreferences.getBoolean(KEY_SHOULD_CONFIRM_TRACKING_OPT_IN, true)

        return PrivacySettings(
            showPrivacyDialog = showPrivacyDialog,
            trackingOptInByDefault = trackingOptInByDefault,
            allowTrackingOptInToggle = allowTrackingOptInToggle,
            socialsRequireAgeValidation = socialsAgeValidation,
            showDoNotSellInfo = showDoNotSellInfo,
            minimalAge = minimumAge,
            trackingOptInRegion = trackingOptInRegion ?: String.EMPTY,
            shouldConfirmTrackingOptIn = shouldConfirmTrackingOptIn
        )
    }

    /**
     * Only save writes this key, so the -1 sentinel means nothing was stored yet.
     */
    private fun hasSettings() = sharedPreferences.getLong(KEY_PRIVACY_SETTINGS_SAVE_TIME, NO_SETTINGS) != NO_SETTINGS

    private fun save(privacySettings: PrivacySettings) {
        sharedPreferences.edit()
            .putBoolean(KEY_ALLOW_TRACKING_OPT_IN_TOGGLE, privacySettings.allowTrackingOptInToggle)
            .putBoolean(KEY_SHOW_PRIVACY_DIALOG, privacySettings.showPrivacyDialog)
            .putBoolean(KEY_TRACKING_OPT_IN_BY_DEFAULT, privacySettings.trackingOptInByDefault)
            .putBoolean(KEY_SOCIALS_AGE_VALIDATION, privacySettings.socialsRequireAgeValidation)
            .putBoolean(KEY_SHOW_DO_NOT_SELL_INFO, privacySettings.showDoNotSellInfo)
            .putBoolean(KEY_SHOULD_CONFIRM_TRACKING_OPT_IN, privacySettings.shouldConfirmTrackingOptIn)
            .putInt(KEY_MIN_AGE, privacySettings.minimalAge)
            .putLong(KEY_PRIVACY_SETTINGS_SAVE_TIME, System.currentTimeMillis())
            .putString(KEY_TRACKING_OPT_IN_REGION, privacySettings.trackingOptInRegion)
            .apply()
    }

    private fun isExpired(): Boolean {
        val nowTime = System.currentTimeMillis()
        // fetchPrivacySettings only calls this after hasSettings is true, so the 0 default does
        // not apply on that path.
        val lastSaved = sharedPreferences.getLong(KEY_PRIVACY_SETTINGS_SAVE_TIME, 0)
        // Example: a save 25 hours ago gives 90,000,000 ms, above 86,400,000, so settings are
        // refetched; at exactly one day they are still reused.
        return (nowTime - lastSaved) > KEY_MIN_REFRESH_TIME
    }

    private companion object {
        const val KEY_PRIVACY_SETTINGS_SAVE_TIME = "key-privacy-settings-save-time"
        const val KEY_SHOW_PRIVACY_DIALOG = "key-show-privacy-dialog"
        const val KEY_TRACKING_OPT_IN_BY_DEFAULT = "key-tracking-opt-in-by-default"
        const val KEY_ALLOW_TRACKING_OPT_IN_TOGGLE = "key-allow-tracking-opt-in-toggle"
        const val KEY_SOCIALS_AGE_VALIDATION = "key-socials-age-validation"
        const val KEY_SHOW_DO_NOT_SELL_INFO = "key-do-not-sell-info"
        const val KEY_TRACKING_OPT_IN_REGION = "key-tracking-opt-in-region"
        const val KEY_MIN_AGE = "key-min-age"
        const val KEY_SHOULD_CONFIRM_TRACKING_OPT_IN = "key-should-confirm-tracking-opt-in"

        /**
         * One day in milliseconds, the maximum age of stored settings.
         */
        val KEY_MIN_REFRESH_TIME = TimeUnit.DAYS.toMillis(1)
        const val NO_SETTINGS = -1L
        const val DEFAULT_MIN_AGE = 16
    }
}

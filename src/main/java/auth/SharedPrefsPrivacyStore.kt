/*
 * Caches privacy settings in SharedPreferences and republishes them through a BehaviorSubject.
 * fetchPrivacySettings is the only path that feeds the subject. It either reloads the saved
 * settings or calls the guest-session service, and it saves a successful result together with a
 * timestamp. Until something is emitted, getSettings returns a default PrivacySettings() and the
 * stream holds no value. Callers only observe completion; the values themselves are read through
 * getSettings or the stream.
 */
package auth

import android.content.SharedPreferences
import app.ui.extensions.EMPTY
import io.reactivex.subjects.BehaviorSubject
import com.midelin.authorization.data.api.privacy.PrivacySettings
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SharedPrefsPrivacyStore(
    private val sharedPreferences: SharedPreferences,
    private val privacySettingsService: GuestSessionProvider,
) : PrivacyStore {

    /**
     * Starts empty, so stream subscribers receive nothing until the first emit; after that, each
     * new subscriber receives the latest settings at once.
     */
    private val settingsSubject: BehaviorSubject<PrivacySettings> = BehaviorSubject.create()

    override fun getSettings(): PrivacySettings {
        // While nothing has been emitted, a fresh default is built on each call and is not pushed
        // into the subject.
        return settingsSubject.value ?: PrivacySettings()
    }

    override fun getSettingsStream(): Observable<PrivacySettings> = settingsSubject

    private fun emit(settings: PrivacySettings?) {
        // Null is dropped because RxJava 2 subjects reject null items.
        settings?.let(settingsSubject::onNext)
    }

    private fun persist(settings: PrivacySettings) {
        // Writes every field plus the current time, which is the key hasSavedSettings and
        // isSettingsExpired read. apply() updates the in-memory preferences at once and writes to
        // disk in the background.
        sharedPreferences.edit()
            .putBoolean("key-allow-tracking-opt-in-toggle", settings.allowTrackingOptInToggle)
            .putBoolean("key-show-privacy-dialog", settings.showPrivacyDialog)
            .putBoolean("key-tracking-opt-in-by-default", settings.trackingOptInByDefault)
            .putBoolean("key-socials-age-validation", settings.socialsRequireAgeValidation)
            .putBoolean("key-do-not-sell-info", settings.showDoNotSellInfo)
            .putBoolean("key-should-confirm-tracking-opt-in", settings.shouldConfirmTrackingOptIn)
            .putInt("key-min-age", settings.minimalAge)
            .putLong("key-privacy-settings-save-time", System.currentTimeMillis())
            .putString("key-tracking-opt-in-region", settings.trackingOptInRegion)
            .apply()
    }

    private fun loadSettingsFromPrefs(): PrivacySettings {
        // These defaults matter only for keys that are missing, because persist writes every key
        // on each save.
        val isDialogShown = sharedPreferences.getBoolean("key-show-privacy-dialog", true)
        val optInByDefault = sharedPreferences.getBoolean("key-tracking-opt-in-by-default", false)
        val allowOptInToggle = sharedPreferences.getBoolean("key-allow-tracking-opt-in-toggle", true)
        val socialRequireValidation = sharedPreferences.getBoolean("key-socials-age-validation", true)
        val showDoNotSell = sharedPreferences.getBoolean("key-do-not-sell-info", false)
        val minimalAge = sharedPreferences.getInt("key-min-age", 16)
        // A stored null is also mapped to String.EMPTY by the elvis.
        val optInRegion = sharedPreferences.getString("key-tracking-opt-in-region", String.EMPTY)
            ?: String.EMPTY
        val shouldConfirmTracking = sharedPreferences.getBoolean("key-should-confirm-tracking-opt-in", true)

        return PrivacySettings(
            showPrivacyDialog = isDialogShown,
            trackingOptInByDefault = optInByDefault,
            allowTrackingOptInToggle = allowOptInToggle,
            socialsRequireAgeValidation = socialRequireValidation,
            showDoNotSellInfo = showDoNotSell,
            minimalAge = minimalAge,
            trackingOptInRegion = optInRegion,
            shouldConfirmTrackingOptIn = shouldConfirmTracking,
        )
    }

    private fun hasSavedSettings(): Boolean {
        // The sentinel -1 means no save time was ever written. Any persist call makes this true.
        return sharedPreferences.getLong("key-privacy-settings-save-time", -1L) != -1L
    }

    private fun isSettingsExpired(): Boolean {
        // The default 0 is never relied on, because fetch checks hasSavedSettings first. The
        // comparison is strict: saved at t and checked at t + 86,400,000 ms is still fresh, while
        // t + 86,400,001 ms is expired. A clock set backwards gives a negative difference, so the
        // settings count as fresh.
        val saveTime = sharedPreferences.getLong("key-privacy-settings-save-time", 0)
        return System.currentTimeMillis() - saveTime > ONE_DAY_MILLIS
    }

    // Settings saved less than a day ago are reused; otherwise they are fetched again.
    override fun fetchPrivacySettings(): Completable {
        // The cached branch emits straight from prefs and makes no network call.
        return if (hasSavedSettings() && !isSettingsExpired()) {
            Single.just(loadSettingsFromPrefs())
                .doOnSuccess(::emitSettingsFrom)
        } else {
            privacySettingsService.getPrivacySettings()
                .map { response ->
                    val fetchedSettings = response.response()?.body()
                    // Error results and empty bodies are not persisted, so the next fetch goes to
                    // the network again, but they still emit a default PrivacySettings().
                    val successfulFetch = !response.isError && fetchedSettings != null
                    if (successfulFetch) {
                        persistSettingsFrom(fetchedSettings!!)
                    }
                    val settings = if (successfulFetch) fetchedSettings!! else PrivacySettings()
                    // Emitting inside map means subscribers receive the settings before the
                    // Completable completes.
                    emitSettingsFrom(settings)
                    return@map settings
                }
                .onErrorReturn(::defaultSettings)
        }.ignoreElement()
    }

    private fun defaultSettings(throwable: Throwable): PrivacySettings = PrivacySettings()

    private fun persistSettingsFrom(settings: PrivacySettings) = persist(settings)

    private fun emitSettingsFrom(settings: PrivacySettings) = emit(settings)

    companion object {
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}

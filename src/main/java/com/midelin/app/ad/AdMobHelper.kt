package com.midelin.app.ad

import com.midelin.app.ab.RemoteConfig
import com.midelin.app.shared.TimeProvider
import com.cydanix.commons.utils.DurationProvider

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Class responsible for tracking ad interval count
 */
class AdMobHelper @Inject constructor(
    remoteConfig: RemoteConfig,
    private val adMobPreferences: AdMobPreferences,
    private val timeProvider: TimeProvider,
    private val durationProvider: DurationProvider
) {

    private val adReadySubject = BehaviorSubject.create<Boolean>()

    private val adPendingSubject = BehaviorSubject.create<Boolean>()
    private val adRequestSubject = BehaviorSubject.create<Unit>()

    // will display when counter is equals or bigger than this number, zero - hide
    private val adInterval: Long = remoteConfig.getLong(AD_INTERVAL_KEY)
    // delay between ad request and ad display in sec
    private val adDelay: Long = remoteConfig.getLong(AD_DELAY_KEY)
    // reset interval after a certain time (in hours) since the last display
    private val resetInterval: Long = remoteConfig.getLong(RESET_INTERVAL_KEY)

    companion object {
        private const val AD_INTERVAL_KEY = "admob_ad_interval"
        private const val AD_DELAY_KEY = "admob_ad_delay_in_sec"
        private const val RESET_INTERVAL_KEY = "admob_ad_interval_reset_delay_in_hr"

        private const val NO_ADS = 0L
        private const val RESET_ON_STARTUP = 0L

        private const val PROD_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        private const val DEBUG_AD_ID = "ca-app-pub-3940256099942544/1033173712"

        fun getAdUnitId(): String {
            // forcing live AdUnitId
            return PROD_AD_ID
        }
    }

    init {
        // Runs on construction to apply the time-based reset; the startup-only reset is left to
        // onAppStartCheck.
        checkIsResetNeeded()
    }

    fun shouldDisplayAds() = adInterval > NO_ADS

    /**
     * We are interested in checking if it is first ad session after new app launch (this is in
     * a distinction from onResume which is executed each time when activity goes from background
     * to foreground).
     */
    fun onAppStartCheck() {
        checkIsResetNeeded(true)
    }

    fun showAdObservable(): Observable<Unit> {
        // Emits only when an ad is ready and a debounced, throttled request has passed the
        // interval check; combineLatest waits until both sources have emitted once.
        return Observable.combineLatest(adReadySubject, adRequestObservable(), BiFunction<Boolean, Boolean, Boolean>
        { adReady, adRequest -> adReady && adRequest && shouldDisplayAds() })
            .filter { it }
            .map {
                // Resets the counter and timestamp, then clears both flags so the same ready state
                // cannot fire a second display.
                onAdDisplayed()
                adPendingSubject.onNext(false)
                adReadySubject.onNext(false)
            }
    }


    fun adReady() = adReadySubject.onNext(true)

    fun requestAd() {
        adRequestSubject.onNext(Unit)
    }

    private fun isResetOnStartup() = resetInterval == RESET_ON_STARTUP

    private fun checkIsResetNeeded(isStartup: Boolean = false) {
        // With resetInterval 0 the counter resets only on app start; otherwise it resets once the
        // configured hours have passed since the last display.
        if (isStartup && isResetOnStartup()) {
            onAdDisplayed()
        } else if (!isResetOnStartup()) {
            val currentTimestamp = timeProvider.now()

            // This is a deadline, not a duration: with resetInterval 24 the reset happens once
            // more than 86,400,000 ms have passed since the last display.
            val resetDeadline = adMobPreferences.getAdLastDisplay() + hourToMillis(resetInterval)
            if (resetDeadline < currentTimestamp) {
                onAdDisplayed()
            }
        }
    }

    private fun adRequestObservable() : Observable<Boolean> {
        return adRequestSubject
                .debounce(durationProvider.getDuration(100), TimeUnit.MILLISECONDS)
                .map { shouldDisplayAd() }
                .filter { it }
                .throttleWithTimeout(adDelay, TimeUnit.SECONDS)
                .subscribeWith(adPendingSubject)
    }

    private fun onAdDisplayed() {
        adMobPreferences.clearDisplayAttemptCount()
        adMobPreferences.setAdLastDisplay(timeProvider.now())
    }

    private fun shouldDisplayAd(): Boolean {
        // The persisted counter grows per counted request; with adInterval 3 the third request
        // qualifies. With adInterval 0 every request passes, but shouldDisplayAds blocks display.
        val increasedCount = adMobPreferences.getDisplayAttemptCount() + 1
        adMobPreferences.setDisplayAttemptCount(increasedCount)
        return increasedCount >= adInterval
    }

    private fun hourToMillis(hour: Long): Long {
        // For example, 2 hours gives 7,200,000 ms.
        return hour * 60 * 60 * 1000
    }
}

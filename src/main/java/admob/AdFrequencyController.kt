/*
 * Decides when an ad may be shown by pairing a readiness flag with a persisted attempt counter and
 * a time-based counter reset. Calls to triggerAdPending pass through a debounce, an attempt-count
 * threshold and a configured delay into the pending subject. showAdObservable emits once pending
 * and ready are both true, then resets the counter, records the time and clears both flags. The
 * counter and timestamp live in AdMobPreferences, so they survive restarts, and maybeShowAd runs
 * at construction to apply any overdue reset.
 */
package admob

import app.config.ConfigSource
import app.core.DurationConverter
import app.device.DateUtils2
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class AdFrequencyController(
        remoteConfig: ConfigSource,
        private val adMobPreferences: AdMobPreferences,
        private val timeProvider: DateUtils2,
        private val durationProvider: DurationConverter
) {
    private val adReadySubject = BehaviorSubject.create<Boolean>()
    private val adPendingSubject = BehaviorSubject.create<Boolean>()
    private val adRequestSubject = BehaviorSubject.create<Unit>()

    private val adInterval = remoteConfig.getLong("admob_ad_interval")
    private val adDelaySec = remoteConfig.getLong("admob_ad_delay_in_sec")
    private val adIntervalResetDelayHr = remoteConfig.getLong("admob_ad_interval_reset_delay_in_hr")

    init {
        maybeShowAd()
    }

    /**
     * Each call subscribes anew to the request subject, and because it is a BehaviorSubject the
     * latest earlier request is replayed. Only requests that reach the adInterval threshold pass,
     * after waiting adDelaySec seconds.
     */
    private fun adRequestObservable() = adRequestSubject
            .debounce(durationProvider.convert(100), TimeUnit.MILLISECONDS)
            .map { incrementAttemptCount() }
            .filter { it }
            .delay(adDelaySec, TimeUnit.SECONDS)
            .subscribeWith(adPendingSubject)

    // Resets the attempt counter once the reset delay has passed since the last reset
    private fun maybeShowAd(force: Boolean = false) {
        // A forced call resets at once only when no reset delay is configured; otherwise it falls
        // through to the same time check as an unforced call.
        if (force && hasNoResetDelay()) {
            recordAdShown()
            return
        }
        if (!hasNoResetDelay()) {
            // With a 24 hour delay, 86,400,000 ms must pass after lastLaunchTimestamp, and
            // reaching exactly that point still counts as too soon.
            if (hoursToMillis(adIntervalResetDelayHr) + adMobPreferences.lastLaunchTimestamp >= timeProvider.getNowMillis()) {
                return
            }
            recordAdShown()
        }
    }

    private fun hoursToMillis(hours: Long) = hours * 60 * 60 * 1000

    private fun hasNoResetDelay() = adIntervalResetDelayHr == 0L

    private fun recordAdShown() {
        adMobPreferences.resetAttemptCount()
        adMobPreferences.setLastLaunchTimestamp(timeProvider.getNowMillis())
    }

    /**
     * With adInterval 3, counts 1 and 2 return false, and 3 or more return true until
     * recordAdShown sets the count back to zero.
     */
    private fun incrementAttemptCount(): Boolean {
        val attempts = adMobPreferences.attemptCount + 1
        adMobPreferences.setAttemptCount(attempts)
        return attempts >= adInterval
    }

    fun setAdReady() {
        adReadySubject.onNext(true)
    }

    fun tryShowAd() {
        maybeShowAd(force = true)
    }


    fun triggerAdPending() {
        adRequestSubject.onNext(Unit)
    }

    fun isAdIntervalEnabled() = adInterval > 0

    /**
     * Pushing false into both subjects after emitting keeps the same pair from firing again until
     * a new ready signal and enough new requests arrive.
     */
    fun showAdObservable() = Observable.combineLatest(adReadySubject, adRequestObservable(), BiFunction<Boolean, Boolean, Boolean> { adReady, adRequest -> adReady && adRequest && isAdIntervalEnabled() })
            .filter { it }
            .map {
                recordAdShown()
                adPendingSubject.onNext(false)
                adReadySubject.onNext(false)
            }

    companion object {
        val adUnitId: String
            get() = "ca-app-pub-0000000000000000/0000000000"
    }


}

/*
 * Drives AdFrequencyController through article opens, ad-ready signals and scheduler time, and
 * checks both the interval count and the ad delay. It also checks how the stored attempt count is
 * kept or cleared at start, and the npa/rdp extras NonPersonalizedAdsRequest puts on each request
 * before and after opt-in. All state goes through Robolectric shared preferences.
 */
package admob

import android.content.Context
import app.config.ConfigSource
import app.core.DurationConverter
import app.device.DateUtils2
import com.google.ads.mediation.admob.AdMobAdapter
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import optin.OptInPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/** The article interstitial's frequency rules and the consent carried by each ad request. */
@RunWith(RobolectricTestRunner::class)
class AdFrequencyControllerTest {

    /**
     * RxJava's computation scheduler is replaced by this TestScheduler, so timers on it move only
     * when the test calls advanceTimeBy. tearDown resets the plugins for later tests.
     */
    private val scheduler = TestScheduler().also { s -> RxJavaPlugins.setComputationSchedulerHandler { s } }
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ads", Context.MODE_PRIVATE)

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun controller(interval: Long, delaySec: Long, resetHr: Long): AdFrequencyController {
        val config = object : ConfigSource {
            val values = mapOf("admob_ad_interval" to interval, "admob_ad_delay_in_sec" to delaySec,
                "admob_ad_interval_reset_delay_in_hr" to resetHr)
            // getValue throws for any key outside the three in values, so a config key the
            // controller reads beyond them fails the test.
            override fun observeLong(key: String) = Single.just(getLong(key))
            override fun getLong(key: String) = values.getValue(key)
            override fun getString(key: String, default: String) = default
            override fun fetchStatus() = Single.just(true)
        }
        // Passes milliseconds through unchanged as the controller's duration conversion.
        val millis = object : DurationConverter { override fun convert(milliseconds: Long) = milliseconds }
        return AdFrequencyController(config, AdMobPreferences(prefs), DateUtils2(), millis)
    }

    /**
     * One article open: mark an ad as pending, then let 200 ms of test time pass.
     */
    private fun openArticle(controller: AdFrequencyController) {
        controller.triggerAdPending()
        scheduler.advanceTimeBy(200, TimeUnit.MILLISECONDS)
    }

    @Test
    fun interstitialShowsOnTheThirdArticleAfterTheDelayAndCountsAgain() {
        val controller = controller(interval = 3, delaySec = 5, resetHr = 0)
        val shown = controller.showAdObservable().test()
        controller.setAdReady()
        openArticle(controller)
        openArticle(controller)
        // With interval 3, two opens fall short of the count, so nothing shows even 10 seconds
        // later.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        shown.assertValueCount(0)

        openArticle(controller)
        // The third open reaches the count. With a 5-second delay, nothing shows after 4 seconds
        // and one ad shows after the fifth, and the stored attempt count is back at 0.
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS)
        shown.assertValueCount(0)
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        shown.assertValueCount(1)
        assertEquals(0L, AdMobPreferences(prefs).attemptCount)

        // Once shown, the next ad needs both a new ad loaded and the count reached again.
        openArticle(controller)
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        controller.setAdReady()
        shown.assertValueCount(1)
    }

    @Test
    fun noInterstitialWhenTheIntervalIsOff() {
        // Interval 0 shows nothing, even with an ad ready and three opens.
        val controller = controller(interval = 0, delaySec = 0, resetHr = 0)
        val shown = controller.showAdObservable().test()
        controller.setAdReady()
        repeat(3) { openArticle(controller) }
        shown.assertValueCount(0)
    }

    @Test
    fun startKeepsTheCountWithinTheResetDelayAndClearsItAfter() {
        val preferences = AdMobPreferences(prefs)
        // 23 hours since the last launch is inside the 24-hour reset delay, so the count of 2
        // stays. At 25 hours, tryShowAd clears it to 0.
        preferences.setLastLaunchTimestamp(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23))
        preferences.setAttemptCount(2)
        controller(interval = 3, delaySec = 0, resetHr = 24).tryShowAd()
        assertEquals(2L, preferences.attemptCount)

        preferences.setLastLaunchTimestamp(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25))
        controller(interval = 3, delaySec = 0, resetHr = 24).tryShowAd()
        assertEquals(0L, preferences.attemptCount)
    }

    @Test
    fun requestsAreNonPersonalizedUntilTheUserOptsIn() {
        val consent = RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE)
        val requests = NonPersonalizedAdsRequest(OptInPreferences(consent))
        // Without a stored opt-in, npa and rdp are both "1". Once the status key holds "optIn",
        // both read "0".
        val before = requests.buildRequest().getNetworkExtrasBundle(AdMobAdapter::class.java)
        assertEquals(listOf("1", "1"), listOf(before.getString("npa"), before.getString("rdp")))

        consent.edit().putString("key-user-opt-in-status", "optIn").apply()
        val after = requests.buildRequest().getNetworkExtrasBundle(AdMobAdapter::class.java)
        assertEquals(listOf("0", "0"), listOf(after.getString("npa"), after.getString("rdp")))
    }
}

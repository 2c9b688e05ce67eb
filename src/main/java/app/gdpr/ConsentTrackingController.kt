/*
 * Implements ConsentUpdater by switching every tracking channel together: Crashlytics, Firebase
 * Analytics, the event tracker's tracker set, opt-in cookies and Facebook automatic event logging.
 * optIn and optOut run identical steps in the same order and differ only in the boolean passed.
 */
package app.gdpr

import analytics.dummy.EventTracker
import app.analytics4.ConsentTrackers
import app.analytics4.LaunchTracker
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import optin.ConsentUpdater
import optin.TrackingCookieWriter

class ConsentTrackingController(
    private val trackerProvider: ConsentTrackers,
    private val eventTracker: EventTracker,
    private val gdprCookieManager: TrackingCookieWriter,
    private val firstBootTracker: LaunchTracker,
    private val firebaseAnalytics: FirebaseAnalytics
) : ConsentUpdater {
    /**
     * Clears the event tracker and re-adds whatever ConsentTrackers currently supplies, so the set
     * reflects consent at call time.
     */
    private fun resetTrackers() {
        eventTracker.reset()
        trackerProvider.getTrackers().forEach {
            eventTracker.add(it)
        }
    }

    override fun optIn() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        resetTrackers()
        gdprCookieManager.setOptInCookies(true)
        // Runs after the tracker rebuild, on both paths.
        firstBootTracker.trackLaunch()
        FacebookSdk.setAutoLogAppEventsEnabled(true)
    }

    override fun optOut() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        resetTrackers()
        gdprCookieManager.setOptInCookies(false)
        firstBootTracker.trackLaunch()
        FacebookSdk.setAutoLogAppEventsEnabled(false)
    }
}

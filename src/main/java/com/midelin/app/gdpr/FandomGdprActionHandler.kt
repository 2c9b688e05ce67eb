/*
 * Applies the user's GDPR choice across the app's tracking: Crashlytics and Analytics collection,
 * the registered event trackers, the opt-in cookie, first-boot marking and Facebook auto event
 * logging. Opt-in and opt-out run the same steps in the same order and differ only in the boolean
 * passed.
 */
package com.midelin.app.gdpr

import android.content.Context

import com.facebook.FacebookSdk
import com.midelin.app.tracking.FirstBootTracker
import com.midelin.app.tracking.TrackerProvider
import com.midelin.gdpr.GdprActionHandler
import com.midelin.gdpr.GdprCookieManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cydanix.tracker.EventTracker

import javax.inject.Inject

class FandomGdprActionHandler @Inject
constructor(
    private val context: Context,
    private val trackerProvider: TrackerProvider,
    private val eventTracker: EventTracker,
    private val gdprCookieManager: GdprCookieManager,
    private val firstBootTracker: FirstBootTracker
) : GdprActionHandler {

    override fun onUserOptIn() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
        registerTrackers()
        gdprCookieManager.setTrackingOptInStatusCookie(true)
        // This runs on both paths, so first boot is marked whichever way the user answers.
        firstBootTracker.markFirstBootIfNeeded()
        FacebookSdk.setAutoLogAppEventsEnabled(true)
    }

    override fun onUserOptOut() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
        registerTrackers()
        gdprCookieManager.setTrackingOptInStatusCookie(false)
        firstBootTracker.markFirstBootIfNeeded()
        FacebookSdk.setAutoLogAppEventsEnabled(false)
    }

    // Clears the tracker before registering, so each consent change rebuilds the registration from
    // the current getTrackers() result after the collection flags are set.
    private fun registerTrackers() {
        eventTracker.clearTrackers()

        trackerProvider.getTrackers().forEach {
            eventTracker.register(it)
        }
    }
}

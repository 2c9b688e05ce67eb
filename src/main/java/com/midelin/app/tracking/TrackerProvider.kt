/*
 * Builds the analytics trackers for the app from the build type and the stored GDPR opt-in status.
 * Debug builds always get DummyTracker plus EventStoreTracker, whatever consent the user gave.
 * eventStoreTracker returns null, so listOfNotNull drops it from both release lists.
 */
package com.midelin.app.tracking

import android.content.Context
import com.midelin.app.tracking.tracker.ComScoreTracker
import com.midelin.app.tracking.tracker.EventStoreTracker
import com.midelin.app.tracking.tracker.GoogleAnalyticsTracker
import com.midelin.app.tracking.tracker.InternalTracker
import com.midelin.app.tracking.tracker.QuancastTracker
import com.midelin.gdpr.OptInStatus
import com.midelin.gdpr.TrackingDataPreferences
import com.cydanix.tracker.DummyTracker
import com.cydanix.tracker.Trackable

class TrackerProvider(
    private val context: Context,
    private val trackingDataPreferences: TrackingDataPreferences,
    private val isRelease: Boolean
) {

    fun getTrackers(): List<Trackable> = if (isRelease) {
        releaseTrackers()
    } else {
        debugTrackers()
    }

    /**
     * The when covers every OptInStatus, so a new status will not compile until it is handled
     * here; NO_RESPONSE means nothing is tracked until the user answers.
     */
    private fun releaseTrackers(): List<Trackable> = when (trackingDataPreferences.optInStatus) {
        OptInStatus.USER_OPT_IN -> optInTrackers()
        OptInStatus.USER_OPT_OUT -> optOutTrackers()
        OptInStatus.NO_RESPONSE -> emptyList()
    }

    /**
     * Opt-out yields two trackers, with Google Analytics built with false.
     */
    private fun optOutTrackers(): List<Trackable> = listOfNotNull(
        InternalTracker(context, trackingDataPreferences),
        GoogleAnalyticsTracker(context, false),
        eventStoreTracker()
    )

    /**
     * Opt-in yields four trackers: the two extra third-party ones plus the opt-out pair, with
     * Google Analytics built with true.
     */
    private fun optInTrackers(): List<Trackable> = listOfNotNull(
        ComScoreTracker(context),
        QuancastTracker(context),
        InternalTracker(context, trackingDataPreferences),
        GoogleAnalyticsTracker(context, true),
        eventStoreTracker()
    )

    private fun debugTrackers(): List<Trackable> = listOf(
        DummyTracker(),
        EventStoreTracker
    )

    // Event store tracking is currently disabled in release builds
    private fun eventStoreTracker(): EventStoreTracker? = null

}

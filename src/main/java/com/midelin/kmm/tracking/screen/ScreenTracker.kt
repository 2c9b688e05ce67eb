/*
 * Tags the screen name in UxCamTracker and sends a SCREEN_ENTER event each time the observed
 * lifecycle resumes. The fixed screen parameters are copied for each event and given the referrer
 * and source that ReferralHolder holds at that moment. The event therefore reflects the referral
 * state at resume, not at construction.
 */
package com.midelin.kmm.tracking.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eventtracking.EventTrackingManager
import referral.ReferralHolder
import trackingevents.PageTrackingEvent
import trackingevents.PageTrackingEventParams
import uxcam.UxCamTracker

/**
 * Generic screen tracking
 *
 * @param screenParams screen parameters; [PageTrackingEventParams.TITLE] is used as the screen name.
 *
 * @see [ScreenWithSearchTrackerViewModel]
 * @see [PageTrackingEventParams]
 * @see [PageTrackingEvent]
 */
class ScreenTracker(
    private val screenParams: Map<String, String>,
    private val eventTrackingManager: EventTrackingManager,
    private val referralHolder: ReferralHolder,
    private val uxCamTracker: UxCamTracker,
) : DefaultLifecycleObserver {

    private fun sendScreenEvent(event: PageTrackingEvent) {
        val referral = referralHolder.pageReferrer
        // Copying leaves screenParams untouched, so referral keys added here never build up across
        // resumes. A null referrer or source leaves that key out, or keeps any value screenParams
        // already had.
        val params = screenParams.toMutableMap().apply {
            referral?.let { this[PageTrackingEventParams.PAGE_REFERRER.key] = it }
            referralHolder.source?.let { this[PageTrackingEventParams.SOURCE.key] = it }
        }

        eventTrackingManager.trackEvent(event.eventName, params)
    }

    override fun onResume(owner: LifecycleOwner) {
        // A missing TITLE gives an empty screen name rather than null.
        val pageName: String = screenParams[PageTrackingEventParams.TITLE.key].orEmpty()
        uxCamTracker.tagScreenName(pageName)
        sendScreenEvent(event = PageTrackingEvent.SCREEN_ENTER)
        super.onResume(owner)
    }
}

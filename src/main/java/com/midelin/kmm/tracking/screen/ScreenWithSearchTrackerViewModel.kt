/*
 * Tracks a screen that switches between a default mode and a search mode. Each event sends a title
 * and a fandomapp page URL built from the active ScreenName, and that name is also tagged in
 * UxCamTracker. The two show methods send SCREEN_ENTER at once and record which mode is active.
 * onResume then sends the event again for whichever mode was shown last.
 */
package com.midelin.kmm.tracking.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import eventtracking.EventTrackingManager
import trackingevents.PageTrackingEvent
import trackingevents.PageTrackingEventParams
import trackingevents.ScreenName
import uxcam.UxCamTracker

/**
 * Screen tracking for screens with a default state and a search state
 *
 * @see [PageTrackingEventParams.TITLE]
 * @see [ScreenName]
 */
class ScreenWithSearchTrackerViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val defaultScreenName: ScreenName,
    private val searchScreenName: ScreenName,
    private val uxCamTracker: UxCamTracker,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts false, so a resume before any show call reports the default screen.
     */
    private var searching: Boolean = false

    private fun enterCurrentScreen(event: PageTrackingEvent) {
        val currentScreenName = if (searching) {
            searchScreenName
        } else {
            defaultScreenName
        }

        uxCamTracker.tagScreenName(currentScreenName.value)
        trackScreen(event, currentScreenName)
    }

    private fun trackScreen(event: PageTrackingEvent, screenName: ScreenName) {
        val params = mapOf(
            PageTrackingEventParams.TITLE.key to screenName.value,
            PageTrackingEventParams.PAGE_URL.key to "fandomapp://${screenName.value}/",
        )

        eventTrackingManager.trackEvent(event.eventName, params)
    }

    fun showDefaultScreen() {
        uxCamTracker.tagScreenName(defaultScreenName.value)
        trackScreen(PageTrackingEvent.SCREEN_ENTER, defaultScreenName)
        // The flag is set only after tracking, so it affects later resumes only. Calling the same
        // show method twice sends two events.
        this.searching = false
    }

    fun showSearchScreen() {
        uxCamTracker.tagScreenName(searchScreenName.value)
        trackScreen(PageTrackingEvent.SCREEN_ENTER, searchScreenName)
        this.searching = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        enterCurrentScreen(PageTrackingEvent.SCREEN_ENTER)
    }
}

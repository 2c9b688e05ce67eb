/*
 * Tracks enter and exit events for a screen that has a search mode, reporting them under either
 * the default or the search screen name. The searching flag holds which name is current.
 * enterSearch and exitSearch send an exit for the old name, then an enter for the new one, then
 * switch the flag. onResume and onPause report under whichever name the flag selects, and each
 * event carries that name and a device info value read at call time.
 */
package com.midelin.tracker.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import tracking.EventTrackingManager
import screen.ScreenEvent
import screen.ScreenName
import screen.ScreenParam
import device.DeviceInfoProvider

class ScreenWithSearchTrackerViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val defaultScreenName: ScreenName,
    private val searchScreenName: ScreenName,
    private val deviceInfoProvider: DeviceInfoProvider
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts false, so the first resume reports the default name.
     */
    private var searching = false

    private fun trackCurrentScreen(screenEvent: ScreenEvent) {
        trackScreen(
            screenEvent, if (searching) {
                searchScreenName
            } else {
                defaultScreenName
            }
        )
    }

    private fun trackScreen(screenEvent: ScreenEvent, screenName: ScreenName) {
        val mapForEventTracking = mapOf(
            ScreenParam.SCREEN_NAME.value to screenName.value,
            ScreenParam.SCREEN_ORIENTATION.value to deviceInfoProvider.getDeviceInfo().value
        )

        eventTrackingManager.trackEvent(screenEvent.value, mapForEventTracking)
    }

    fun exitSearch() {
        trackScreen(ScreenEvent.SCREEN_EXIT, searchScreenName)
        trackScreen(ScreenEvent.SCREEN_ENTER, defaultScreenName)
        searching = false
    }

    /**
     * The flag changes only after both events are sent, so a later onPause reports SCREEN_EXIT
     * under the search name.
     */
    fun enterSearch() {
        trackScreen(ScreenEvent.SCREEN_EXIT, defaultScreenName)
        trackScreen(ScreenEvent.SCREEN_ENTER, searchScreenName)
        searching = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        trackCurrentScreen(ScreenEvent.SCREEN_EXIT)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        trackCurrentScreen(ScreenEvent.SCREEN_ENTER)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}

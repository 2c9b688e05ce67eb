/*
 * Reports screen enter and exit events from lifecycle callbacks: onResume sends SCREEN_ENTER and
 * onPause sends SCREEN_EXIT. Each event is built by trackScreen from the fixed screenParams plus a
 * device info value read at call time, passed through the formatter and then handed to the event
 * tracking manager.
 */
package com.midelin.tracker.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import formatting.ScreenTrackerParamsFormatter
import tracking.EventTrackingManager
import screen.ScreenEvent
import screen.ScreenParam
import device.DeviceInfoProvider

class ScreenTracker(
    private val screenParams: Map<String, String>,
    private val eventTrackingManager: EventTrackingManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val screenTrackerParamsFormatter: ScreenTrackerParamsFormatter
) : DefaultLifecycleObserver {

    private fun trackScreen(screenEvent: ScreenEvent) {
        // Map plus keeps the right-hand entry when keys clash, so any SCREEN_ORIENTATION entry
        // already in screenParams is replaced by the value fetched here.
        val mapForEventTracking : Map<String, String> = screenParams + mapOf(
            ScreenParam.SCREEN_ORIENTATION.value to deviceInfoProvider.getDeviceInfo().value
        )
        eventTrackingManager.trackEvent(screenEvent.value, screenTrackerParamsFormatter.format(mapForEventTracking))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // The exit event is sent before super runs.
        trackScreen(ScreenEvent.SCREEN_EXIT)
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        trackScreen(ScreenEvent.SCREEN_ENTER)
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}

/*
 * Forwards events to a Firebase tracker after adding app version, platform and platform version,
 * then a timestamp and a user id, to each parameter map. The static fields are read once, when the
 * manager is constructed, and the dynamic ones are computed on every call. User properties pass
 * straight through unchanged.
 */
package com.midelin.app.tracking.firebase

import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.shared.TimeProvider
import com.midelin.gdpr.TrackingDataPreferences
import com.cydanix.tracker.provider.AppInfoProvider
import com.cydanix.tracker.provider.DeviceInfoProvider

class FirebaseEventTrackingManager(
    private val firebaseTracker: FirebaseTracker,
    private val timeProvider: TimeProvider,
    appInfoProvider: AppInfoProvider,
    deviceInfoProvider: DeviceInfoProvider,
    private val trackingDataPreferences: TrackingDataPreferences,
    private val loginStateManager: LoginStateManager
) : EventTrackingManager {

    private val staticFields = mapOf(
        EventParam.APP_VERSION.key to appInfoProvider.appVersion,
        EventParam.PLATFORM.key to deviceInfoProvider.platform,
        EventParam.PLATFORM_VERSION.key to deviceInfoProvider.platformSDK.toString()
    )

    override fun trackEvent(name: String, params: Map<String, String>) {
        // The caller's map is copied first, so it is never mutated. Static fields overwrite any
        // caller entries with the same keys, and the dynamic fields added afterwards overwrite
        // those in turn; a caller-supplied "timestamp", for example, is replaced.
        val paramsWithStaticFields = params.toMutableMap().applyStaticFields()
        firebaseTracker.track(name, paramsWithStaticFields.applyDynamicFields())
    }

    override fun setUserProperty(name: String, value: String) {
        firebaseTracker.setUserProperty(name, value)
    }

    private fun MutableMap<String, String>.applyStaticFields() =
        apply { putAll(staticFields) }

    private fun MutableMap<String, String>.applyDynamicFields() =
        apply {
            putAll(
                mutableMapOf<String, String>(
                    EventParam.TIMESTAMP.key to timeProvider.now().toString(),
                    EventParam.USER_ID.key to when {
                        // With opt-in, the logged-in user id is sent, or "0" when there is none.
                        // Without opt-in, "-1" is sent whatever the login state is, so the real id
                        // is withheld.
                        trackingDataPreferences.isUserOptIn() -> loginStateManager.getUserId() ?: USER_NOT_LOGGED_IN
                        else -> USER_ID_GDPR
                    }
                )
            )
        }

    private companion object {
        const val USER_ID_GDPR = "-1"
        const val USER_NOT_LOGGED_IN = "0"
    }
}

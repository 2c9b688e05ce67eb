/*
 * Decides when to ask for the notification permission, combining the live grant check with two
 * stored values: a flag set once the home screen has asked, and a counter of settings checks. The
 * constructor seeds the counter at zero if missing.
 */
package notifications3

import app.preferences.PreferencesFacade

/**
 * Non-thread safe repository for the persisted values related to notification permission requests.
 */
class NotificationPermissionRepository(
    private val isNotificationPermissionGranted: PermissionChecker,
    private val preferencesFacade: PreferencesFacade,
    private val key: String = "key_home_notification_permission",
    private val counterKey: String = "key_settings_notification_permission_counter",
    private val howManyTimesOnSettingsAskForPermission: Int = 3,
) {
    init {
        if (!preferencesFacade.contains(counterKey)) {
            preferencesFacade.setInt(0, counterKey)
        }
    }

    suspend fun getStoredPermissionFlag(): Boolean {
        return preferencesFacade.getBoolean(key)
    }

    suspend fun markPermissionRequested() {
        preferencesFacade.setBoolean(true, key)
    }

    suspend fun shouldWeAskForPermissionOnHome(): Boolean {
        return if (isNotificationPermissionGranted.isGranted()) {
            false
        } else {
            !getStoredPermissionFlag()
        }
    }

    /**
     * Every call bumps the counter, even when granted; with the default of 3, calls one, four and
     * seven see counts 0, 3 and 6 and return true if not granted.
     */
    suspend fun shouldAskOnSettings(): Boolean {
        val current = preferencesFacade.getInt(counterKey)
        preferencesFacade.setInt(current + 1, counterKey)

        return !isNotificationPermissionGranted.isGranted() && current % howManyTimesOnSettingsAskForPermission == 0
    }
}

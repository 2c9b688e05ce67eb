/*
 * Force-update verdict; Required carries the store update info needed to start the update flow.
 */
package app.update2

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed class ForceUpdate {
    object NoUpdate : ForceUpdate()
    object Ignore : ForceUpdate()
    data class Required(val appUpdateInfo: AppUpdateInfo) : ForceUpdate()
}

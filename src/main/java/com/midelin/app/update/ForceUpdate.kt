/*
 * Update check outcomes: ignore, show a dialog, or require an update.
 */
package com.midelin.app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed class ForceUpdate {
    object Ignore : ForceUpdate()
    object Dialog : ForceUpdate()
    data class Required(val appUpdateInfo: AppUpdateInfo) : ForceUpdate()
}

/*
 * Reports whether the app may post notifications: before Android 13 it returns true, otherwise it
 * checks the POST_NOTIFICATIONS runtime permission through ContextCompat.
 */
package notifications3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core.PermissionUtils

class PermissionChecker(private val context: Context) {

    fun isGranted(): Boolean {
        // Permission is granted by default lower than Android 13
        if (!PermissionUtils.isAndroid13OrLater())
            return true

        return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/*
 * Supplies fixed platform info strings for the PlatformInfo interface; only installTime is
 * computed on each read, taking the package's last update time from the package manager.
 */
package appsupport

import android.content.Context
import app.device.PlatformInfo
import app.ui.extensions.empty

class AppInfoProvider(private val context: Context) : PlatformInfo {
    override val appName: String
        get() = String.empty
    override val appVersion: String
        get() = "2.31.1"

    @Suppress("DEPRECATION")
    override val installTime: Long
        get() = context.packageManager
                .getPackageInfo(context.packageName, 0)
                .lastUpdateTime

    override val sessionId: String
        get() = "portal"
    override val userAgent: String
        get() = "com.example.app"
}

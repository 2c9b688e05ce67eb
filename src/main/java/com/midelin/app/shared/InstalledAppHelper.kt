/*
 * Reads the installed applications from the package manager and returns only their package names.
 */
package com.midelin.app.shared

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.midelin.core.qualifier.ForApplication
import javax.inject.Inject

class InstalledAppHelper @Inject constructor(
    @ForApplication private val context: Context
) {

    /**
     * GET_META_DATA also loads each app's metadata bundle, but the only caller here uses just the
     * package name.
     */
    private fun listAllInstalledApps(): List<ApplicationInfo> {
        return context.packageManager
            .getInstalledApplications(PackageManager.GET_META_DATA)
    }

    fun listAllInstalledAppsPackages(): List<String> {
        return listAllInstalledApps().map { it.packageName }
    }
}

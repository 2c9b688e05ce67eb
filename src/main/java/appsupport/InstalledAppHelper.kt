/*
 * Lists the package names of installed applications reported by the package manager, querying with
 * metadata included on every call.
 */
package appsupport

import android.content.Context
import android.content.pm.PackageManager

class InstalledAppHelper(private val context: Context) {

    @Suppress("DEPRECATION")
    private fun queryInstalledApplications() =
            context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

    fun getInstalledPackageNames(): List<String> =
            queryInstalledApplications().map { it.packageName }
}

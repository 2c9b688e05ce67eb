/*
 * Works out which interest ids belong to installed community apps. Installed package names with a
 * fixed prefix are cut down to their suffix, a JSON mapping is read from assets, and Single.zip
 * combines the two once both are ready. Packages with no mapping entry, or whose mapped value is
 * blank, are dropped.
 */
package com.midelin.app.shared

import com.squareup.moshi.Types
import com.cydanix.commons.utils.JsonAssetsLoader
import io.reactivex.Single
import javax.inject.Inject

class CommunityAppHelper @Inject constructor(
    private val installedAppHelper: InstalledAppHelper,
    private val jsonAssetsLoader: JsonAssetsLoader
) {

    fun listInstalledInterestsIds(): Single<List<String>> {
        // Tells the asset loader to parse the JSON as a string-to-string map.
        val mappingType = Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        )

        // Example: installed suffix "abc" mapped to "42" yields ["42"]. A suffix missing from the
        // map or mapped to "  " is dropped, and the output keeps the installed-package order.
        return Single.zip(
            listInstalledCommunityAppsPackages(),
            jsonAssetsLoader.readJsonFromAssets<Map<String, String>>(COMMUNITY_APPS_MAPPING, mappingType)
        ) { packageNames, mapping ->
            packageNames.filter { mapping.containsKey(it) }
                .map { mapping[it] ?: "" }
                .filter { it.isNotBlank() }
                .toList()
        }
    }

    /**
     * The package list is built right away when this is called, not when the Single is subscribed.
     * For example, "com.cydanix.singlewikia.abc" yields "abc".
     */
    private fun listInstalledCommunityAppsPackages(): Single<List<String>> {
        val installedCommunityPackageNames =
            installedAppHelper.listAllInstalledAppsPackages()
                .filter { it.startsWith(COMMUNITY_APP_PREFIX) }
                .map { it.removePrefix(COMMUNITY_APP_PREFIX) }

        return Single.just(installedCommunityPackageNames)
    }

    private companion object {
        const val COMMUNITY_APP_PREFIX = "com.cydanix.singlewikia."
        const val COMMUNITY_APPS_MAPPING = "community_mapping/community_apps_mapping.json"
    }
}

/*
 * Finds which community apps are installed by pairing installed package names with a mapping
 * asset. The package list is filtered and stripped of the community prefix, the JSON asset is
 * loaded as a string-to-string map, and both are zipped so a result is emitted only once both are
 * available.
 */
package appsupport

import app.core.AssetJsonLoader
import com.squareup.moshi.Types
import io.reactivex.Single

class CommunityAppsRepository(
        private val installedAppHelper: InstalledAppHelper,
        private val jsonAssetsLoader: AssetJsonLoader,
) {

    /**
     * Strips the prefix, so "com.cydanix.singlewikia.abc" becomes "abc", the key used in the mapping
     * file.
     */
    private fun listInstalledCommunityApps(): Single<List<String>> = Single.just(
            installedAppHelper.getInstalledPackageNames()
                    .filter { it.startsWith(COMMUNITY_APP_PACKAGE_PREFIX) }
                    .map { it.removePrefix(COMMUNITY_APP_PACKAGE_PREFIX) })

    /**
     * The package query runs when this method is called, not on subscription, because Single.just
     * receives an already computed list.
     */
    fun getCommunityApps(): Single<List<String>> {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        return Single.zip(
                listInstalledCommunityApps(),
                jsonAssetsLoader.loadAssetType("community_mapping/community_apps_mapping.json", type)
        ) { communityApps: List<String>, mappings: Map<String, String> ->
            mapPackagesToCommunities(communityApps, mappings)
        }
    }

    private companion object {
        private const val COMMUNITY_APP_PACKAGE_PREFIX = "com.cydanix.singlewikia."

        /**
         * Keeps installed order and drops keys with no entry or a blank value, so installed "abc"
         * and "xyz" with mapping abc to "Foo" and xyz to "" yield ["Foo"].
         */
        private fun mapPackagesToCommunities(
                packageNames: List<String>,
                mapping: Map<String, String>
        ): List<String> {
            return packageNames
                    .filter { mapping.containsKey(it) }
                    .map { mapping.get(it) ?: "" }
                    .filter { it.isNotBlank() }
                    .toList()
        }
    }
}

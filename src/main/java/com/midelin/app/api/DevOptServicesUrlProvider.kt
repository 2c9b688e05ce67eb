/*
 * Picks the services and MediaWiki base URLs from the developer-options flag. The flag is read
 * again on every call, so switching it takes effect on the next lookup without rebuilding the
 * provider.
 */
package com.midelin.app.api

class DevOptServicesUrlProvider(private val preferences: DevOptionsPreferences) : ServicesUrlProvider {

    override fun getUrl(): String {
        return if (preferences.isProviderDev) {
            ServicesUrlProvider.DEV_URL
        } else {
            ServicesUrlProvider.PROD_URL
        }
    }

    override fun getMediaWikiUrl(): String {
        return if (preferences.isProviderDev) {
            ServicesUrlProvider.MEDIAWIKI_DEV_URL
        } else {
            ServicesUrlProvider.MEDIAWIKI_PROD_URL
        }
    }

}

/*
 * Picks the services and MediaWiki base URLs from a flag fixed at construction, so the choice
 * never changes for this instance. The polarity is the reverse of the developer-options provider:
 * here true selects production and false selects dev.
 */
package com.midelin.app.api

class ReleaseServicesUrlProvider(private val useProductionServices: Boolean) : ServicesUrlProvider {

    override fun getUrl(): String {
        return if (useProductionServices) {
            ServicesUrlProvider.PROD_URL
        } else {
            ServicesUrlProvider.DEV_URL
        }
    }

    override fun getMediaWikiUrl(): String {
        return if (useProductionServices) {
            ServicesUrlProvider.MEDIAWIKI_PROD_URL
        } else {
            ServicesUrlProvider.MEDIAWIKI_DEV_URL
        }
    }
}

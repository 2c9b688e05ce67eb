/*
 * Defines the two base URLs the app uses, one for the services API and one for MediaWiki. The
 * companion object holds the production and dev constants that implementations choose between.
 */
package com.midelin.app.api

interface ServicesUrlProvider {
    fun getUrl(): String
    fun getMediaWikiUrl(): String

    companion object {
        const val PROD_URL = "https://services.midelin.com"
        const val MEDIAWIKI_PROD_URL = "https://community.midelin.com"
        const val DEV_URL = "https://services.fandom-dev.us"
        const val MEDIAWIKI_DEV_URL = "https://servicesmw-s1-ucp.fandom-dev.us/"
    }
}

/*
 * Checks whether a URL belongs to a fixed list of registrable domains. For a matching URL it
 * derives the scheme-plus-host base URL and the domain. It also cuts article URLs at their wiki
 * path.
 */
package com.cydanix.commons.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject

class UrlHelper @Inject constructor() {

    fun getDataForFandomUrl(url: String): UrlData? {
        val httpUrl = url.toHttpUrlOrNull()
        // OkHttp uses the public suffix list, so "es.midelin.com" gives "midelin.com".
        val domain = httpUrl?.topPrivateDomain()

        return if (httpUrl != null && domain != null && isFandomDomain(domain)) {
            UrlData(url = "${httpUrl.scheme}://${httpUrl.host}", domain = domain)
        } else {
            null
        }
    }

    fun getDomainWithLanguageFromArticleUrl(url: String): String? {
        val splits = url.split("/wiki/")
        return if (splits.size > 1) splits.first() else null
    }

    private fun isFandomDomain(domain: String) = FANDOM_DOMAINS.contains(domain)

    data class UrlData(val url: String, val domain: String)

    private companion object {
        @Deprecated("")
        private val FANDOM_DOMAINS = listOf(
            "cydanix.com",
            "midelin.com",
            "wikia-dev.us",
            "fandom-dev.us",
            "wikia-dev.pl",
            "fandom-dev.pl"
        )
    }
}

/*
 * Accepts urls whose registrable domain is in a fixed list and returns the scheme-and-host origin
 * with that domain. It also extracts the text after /wiki/.
 */
package app.core

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Parses fandom urls.
 */
class UrlParser {
    data class UrlData(val url: String, val domain: String)

    fun parse(url: String): UrlData? =
        url.toHttpUrlOrNull()?.let { parsedUrl ->
            val domain = parsedUrl.topPrivateDomain()
            domain?.let {
                if (isAllowedDomain(domain)) UrlData(url = "${parsedUrl.scheme}://${parsedUrl.host}", domain = domain)
                else null
            }
        }

    /**
     * Keeps the last piece after splitting on /wiki/; a url without it yields null.
     */
    fun extractPageTitle(url: String) = url.split("/wiki/").takeIf { it.size > 1 }?.last()

    private fun isAllowedDomain(domain: String) = ALLOWED_DOMAINS.contains(domain)

    private companion object {
        private val ALLOWED_DOMAINS = listOf(
            "cydanix.com",
            "midelin.com",
            "wikia-dev.us",
            "fandom-dev.us",
            "wikia-dev.pl",
            "fandom-dev.pl"
        )
    }
}

/*
 * Builds, tags and cleans web-view URLs for wiki pages using OkHttp's HttpUrl. Article data
 * becomes a page URL from its title or path. The private builder extensions then append the
 * mobile-app flag, a dark theme flag and search tracking parameters, each only for the listed
 * domains or when not already present. The share and strip methods remove those parameters again,
 * and the other checks classify URLs by domain, intent prefix or /wiki/ path. Dark mode is read
 * from applicationThemeProvider each time a URL is built.
 */
package com.midelin.app.webview

import com.midelin.app.shared.darkmode.ApplicationThemeProvider
import com.midelin.app.wiki.article.ArticleData
import com.midelin.app.wiki.article.WikiArticleData
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebViewUrlHelper constructor(private val applicationThemeProvider: ApplicationThemeProvider) {

    /**
     * Only WikiArticleData is handled; any other subtype throws IllegalStateException.
     */
    fun parseArticleData(articleData: ArticleData): String = when (articleData) {
        is WikiArticleData -> getWikiArticleUrl(articleData)
        else -> throw IllegalStateException("Unhandled article data type: $articleData")
    }

    private fun getWikiArticleUrl(articleData: WikiArticleData): String {
        // the title is used when present, otherwise the path
        val title = articleData.title
        val path = articleData.path

        val domain =
            if (articleData.domain.startsWith(URL_PREFIX)) articleData.domain else "$SCHEMA${articleData.domain}"
        val domainUrl: HttpUrl = domain.toHttpUrlOrNull()
            ?: throw IllegalArgumentException("Could not parse domain: $domain")
        // A title such as Foo Bar gives /wiki/Foo%20Bar on the domain, because addPathSegments
        // encodes it. A path is taken as already encoded, and only the domain's scheme and host
        // are kept.
        val httpUrlBuilder = when {
            !title.isNullOrEmpty() -> domainUrl.newBuilder().addPathSegments("$WIKI_SUB_PATH${articleData.title}")
            !path.isNullOrEmpty() -> {
                HttpUrl.Builder()
                    .scheme(domainUrl.scheme)
                    .host(domainUrl.host)
                    .addEncodedPathSegments(path.removePrefix("/"))
            }
            else -> throw IllegalArgumentException("Article data must contain title or path.")
        }

        // The presence checks look at domainUrl, not at the URL being built.
        return httpUrlBuilder
            .addArticleQueryParameters(domainUrl)
            .addSearchTrackingDataParams(domainUrl, articleData)
            .build()
            .toString()
    }

    fun addCustomParamsForFandomUrl(url: String, articleData: ArticleData? = null): String {
        // Unparseable input is returned unchanged. Without articleData, no search parameters are
        // added.
        val httpUrl = url.toHttpUrlOrNull()

        return if (httpUrl != null) {
            httpUrl.newBuilder()
                .addArticleQueryParameters(httpUrl)
                .addSearchTrackingDataParams(httpUrl, articleData).build().toString()
        } else {
            url
        }
    }

    fun getShareUrl(url: String): String {
        val httpUrl = url.toHttpUrlOrNull()

        // Only URLs on a listed domain that carry the mobile-app flag are changed. On any other
        // URL, the theme and search parameters stay.
        return if (httpUrl == null || !httpUrl.hasFandomDomain() || !httpUrl.hasMobileAppParam()) {
            url
        } else {
            val httpUrlBuilder = httpUrl.newBuilder()
                .removeAllQueryParameters(MOBILE_APP_PARAM)
                .removeAllQueryParameters(SEARCH_PHRASE_PARAM)
                .removeAllQueryParameters(SEARCH_ID)
                .removeAllQueryParameters(THEME_PARAM)

            return httpUrlBuilder.build().toString()
        }
    }

    fun stripQueryParams(url: String): String {
        val httpUrl = url.toHttpUrlOrNull()

        return if (httpUrl == null || !httpUrl.hasFandomDomain()) {
            url
        } else {
            // The names are read from the unchanged httpUrl, so removing them from the builder
            // during the loop does not affect the iteration. The fragment is kept.
            val httpUrlBuilder = httpUrl.newBuilder()
            val queryParams = httpUrl.queryParameterNames

            for (queryParam in queryParams) {
                httpUrlBuilder.removeAllQueryParameters(queryParam)
            }

            return httpUrlBuilder.build().toString()
        }
    }

    fun isFandomDomain(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull()

        return if (httpUrl != null) {
            httpUrl.hasFandomDomain()
        } else {
            false
        }
    }

    fun isIntent(url: String): Boolean {
        return url.startsWith(INTENT_SCHEMA)
    }

    /**
     * Uses the public suffix list: "a.b.midelin.com" gives "midelin.com". IP hosts give null, which
     * is never in the list.
     */
    private fun HttpUrl.hasFandomDomain(): Boolean = topPrivateDomain() in FANDOM_DOMAINS

    private fun HttpUrl.hasMobileAppParam(): Boolean = queryParameterNames.contains(MOBILE_APP_PARAM)

    private fun HttpUrl.hasThemeParam() = queryParameterNames.contains(THEME_PARAM)

    /**
     * Each parameter is added only if absent, so tagging an already tagged URL adds no duplicates.
     * Non-wiki article data or missing tracking data adds nothing.
     */
    private fun HttpUrl.Builder.addSearchTrackingDataParams(httpUrl: HttpUrl, articleData: ArticleData?): HttpUrl.Builder {
        (articleData as? WikiArticleData)?.searchTrackingData?.let { trackingData ->
            if (httpUrl.queryParameter(SEARCH_PHRASE_PARAM) == null) {
                addQueryParameter(SEARCH_PHRASE_PARAM, trackingData.query)
            }
            if (httpUrl.queryParameter(SEARCH_ID) == null) {
                addQueryParameter(SEARCH_ID, trackingData.searchId)
            }
        }
        return this
    }

    private fun HttpUrl.Builder.addArticleQueryParameters(httpUrl: HttpUrl): HttpUrl.Builder {
        // if custom params is not wikia article don't tweak the url
        if (httpUrl.hasFandomDomain() && !httpUrl.hasMobileAppParam()) {
            addQueryParameter(MOBILE_APP_PARAM, MOBILE_APP_VALUE)
        }
        // This check is independent of the one above. The dark value is added only for a listed
        // domain, with dark mode on and no theme parameter yet, so an existing theme value is
        // kept.
        if (httpUrl.hasFandomDomain() && applicationThemeProvider.useDarkMode() && !httpUrl.hasThemeParam()) {
            addQueryParameter(
                THEME_PARAM,
                THEME_VALUE
            )
        }

        return this
    }

    fun isWikiPageUrl(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull()

        val path = httpUrl?.encodedPath

        // Matches /wiki/ anywhere in the encoded path. A path ending in /wiki without a slash, or
        // an unparseable URL, gives false.
        return path?.contains("/wiki/") ?: false
    }

    private companion object {
        const val URL_PREFIX = "http"
        const val SCHEMA = "https://"
        const val INTENT_SCHEMA = "intent://"
        const val WIKI_SUB_PATH = "wiki/"
        const val MOBILE_APP_PARAM = "mobile-app"
        const val MOBILE_APP_VALUE = "true"
        const val THEME_PARAM = "theme"
        const val THEME_VALUE = "dark"
        val FANDOM_DOMAINS = listOf("cydanix.com", "midelin.com", "wikia-dev.us", "fandom-dev.us")
        const val SEARCH_PHRASE_PARAM = "fromSearchPhrase"
        const val SEARCH_ID = "fromSearchId"
    }
}

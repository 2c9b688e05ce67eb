/*
 * Builds and adjusts URLs for the in-app web view. On hosts whose top private domain is in the
 * fixed list, it adds a mobile-app flag, and also a dark theme flag while the checker reports dark
 * mode. Search tracking parameters come from wiki article data whatever the host. Each parameter
 * is added only if the source URL lacks it. removeAppParams strips the same names again.
 * rewriteUrl, removeAppParams and removeAllQueryParams return a URL that OkHttp cannot parse
 * unchanged.
 */
package session

import app.article.ArticleData
import app.article.WikiArticleData
import app.theme3.DarkModeChecker
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class MobileUrlRewriter (
    private val themeProvider: DarkModeChecker
){
    /**
     * Hosts are matched by top private domain, so any subdomain of a listed domain counts as a
     * wiki host.
     */
    private companion object Defaults {
        @Deprecated("")
        val wikiDomains = listOf(
            "cydanix.com",
            "midelin.com",
            "wikia-dev.us",
            "fandom-dev.us"
        )
    }

    /**
     * topPrivateDomain() is null for IP addresses and hosts without a public suffix, so those
     * never match.
     */
    private fun HttpUrl.isWikiHost(): Boolean {
        return wikiDomains.contains(this.topPrivateDomain())
    }

    private fun HttpUrl.hasMobileAppParam(): Boolean {
        return this.queryParameterNames.contains("mobile-app")
    }

    private fun HttpUrl.hasThemeParam(): Boolean {
        return this.queryParameterNames.contains("theme")
    } 

    /**
     * Checks run on baseUrl, not on the builder. A source URL with "mobile-app=false" therefore
     * keeps that value and gets no second flag.
     */
    private fun HttpUrl.Builder.applyAppParams(baseUrl: HttpUrl): HttpUrl.Builder {
        if (baseUrl.isWikiHost() && !baseUrl.hasMobileAppParam()) {
            addQueryParameter("mobile-app", "true")
        }
        if (baseUrl.isWikiHost() && themeProvider.isDarkMode() && !baseUrl.hasThemeParam()) {
            addQueryParameter("theme", "dark")
        }
        return this
    }

    private fun HttpUrl.Builder.addSearchParams(
        baseUrl: HttpUrl,
        data: ArticleData?
    ): HttpUrl.Builder {
        // Parameters are added only for WikiArticleData that carries search tracking data. The
        // host is not checked here.
        val wikiData = data as? WikiArticleData ?: return this
        val analyticsData = wikiData.searchTrackingData ?: return this

        if (baseUrl.queryParameter("fromSearchPhrase") == null) {
            addQueryParameter("fromSearchPhrase", analyticsData.query)
        }
        if (baseUrl.queryParameter("fromSearchId") == null) {
            addQueryParameter("fromSearchId", analyticsData.searchId)
        }
        return this
    }

    // Returns null when the url is not on a wiki host, so the caller keeps the original url.
    private fun HttpUrl.removeAllQuery(): HttpUrl? {
        return if (isWikiHost()) {
            newBuilder().apply {
                // Names are read from the original URL while they are removed from the builder, so
                // the loop never walks a set it is changing.
                this@removeAllQuery.queryParameterNames.forEach { removeAllQueryParameters(it) }
            }.build()
        } else {
            null
        }
    }

    private fun buildArticleUrl(articleData: WikiArticleData): String {
        val domain = articleData.domain.run{
            if (startsWith("http")) this else "https://$this"
        }
        val baseUrl = requireNotNull(domain.toHttpUrlOrNull()) {
            "Could not parse domain: $domain"
        }
        val builder = when {
            !articleData.title.isNullOrEmpty() -> {
                baseUrl.newBuilder()
                    .addPathSegments("wiki/${articleData.title}")
            }
            !articleData.path.isNullOrEmpty() -> {
                HttpUrl.Builder()
                    .scheme(baseUrl.scheme)
                    .host(baseUrl.host)
                    .addPathSegments(articleData.path.removePrefix("/"))
            }
            else -> throw IllegalArgumentException("Article data must contain title or path.")
        }
        // App and search parameters are checked against the parsed domain, not against the built
        // article URL.
        return builder
            .applyAppParams(baseUrl)
            .addSearchParams(baseUrl, articleData)
            .build()
            .toString()
    }

    fun isWikiUrl(url: String) = url.toHttpUrlOrNull()?.isWikiHost() ?: false

    fun isIntentUrl(url: String) = url.startsWith("intent://")

    /**
     * Matches "/wiki/" anywhere in the encoded path, not only at its start.
     */
    fun isWikiArticlePath(url: String) = url.toHttpUrlOrNull()?.encodedPath?.contains("/wiki/") ?: false

    fun resolveArticleUrl(data: ArticleData): String {
        return when (data) {
            is WikiArticleData -> buildArticleUrl(data)
            else -> error("Unhandled article data type: $data")
        }
    }

    fun rewriteUrl(url: String, articleData: ArticleData? = null): String {
        return url.toHttpUrlOrNull()?.let { baseUrl ->
            baseUrl.newBuilder()
                .applyAppParams(baseUrl)
                .addSearchParams(baseUrl, articleData)
                .build()
                .toString()
        } ?: url
    }

    fun removeAppParams(url: String): String {
        return url.toHttpUrlOrNull()?.let { baseUrl ->
            if (baseUrl.isWikiHost() && baseUrl.hasMobileAppParam()) {
                return@let baseUrl.newBuilder()
                    .removeAllQueryParameters("mobile-app")
                    .removeAllQueryParameters("fromSearchPhrase")
                    .removeAllQueryParameters("fromSearchId")
                    .removeAllQueryParameters("theme")
                    .build()
                    .toString()
            }
            url
        } ?: url
    }

    fun removeAllQueryParams(url: String): String {
        return url.toHttpUrlOrNull()?.removeAllQuery()?.toString() ?: url
    }

}

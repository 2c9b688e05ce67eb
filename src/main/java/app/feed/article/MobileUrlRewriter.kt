package app.feed.article

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Rewrites article URLs of the known wiki hosts to their mobile-app variant.
 */
class MobileUrlRewriter {
    private val mobileHost: String
        get() = "www.contenthub.example"

    fun toMobileUrl(
        originalUrl: String,
        topOffset: Int,
    ): String {
        val parsedUrl = originalUrl.toHttpUrlOrNull()
        return if (parsedUrl != null && parsedUrl.isKnownWikiUrl) {
            // Replaces the first "articles" occurrence in the path, so /articles/x becomes
            // /mobile-apps/articles/x.
            val replacedPath = parsedUrl.encodedPath.replaceFirst("articles", "mobile-apps/articles")
            parsedUrl.newBuilder()
                .scheme("https")
                .host(mobileHost)
                .encodedPath(replacedPath)
                .addQueryParameter("top_offset", topOffset.toString())
                .build()
                .toString()
        } else {
            // Unparseable URLs and URLs on other hosts are returned unchanged.
            originalUrl
        }
    }
}

/**
 * Substring match, so subdomains of either host also qualify.
 */
private val HttpUrl.isKnownWikiUrl: Boolean
    get() = host.contains("contenthub.example") || host.contains("contenthub.legacyhost.example")

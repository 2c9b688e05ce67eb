/*
 * Derives display values for link-preview cards from OpenGraph data: a normalized link, resized
 * image URLs, a title and a site name. Images are resized by the injected ImageOptimizer only when
 * the URL and both dimensions are known. A Twitter card's site name comes from getTitle.
 */
package app.discussions2

import app.ui.extensions.empty
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.utils.UrlUtil
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class OpenGraphHelper(private val imageOptimizer: ImageOptimizer) {

    /**
     * OkHttp parses and rebuilds the URL, then one trailing slash is stripped; the path and query
     * are kept. Input that does not parse as an HTTP URL is returned unchanged.
     */
    fun getBaseUrl(url: String): String {
        return url.toHttpUrlOrNull()?.newBuilder()?.build()?.toString()?.removeSuffix("/") ?: url
    }

    /**
     * If the URL or either dimension is missing, this returns String.empty without calling the
     * optimizer. getImageUrl follows the same rule at full screen width.
     */
    fun getSmallImageUrl(url: String?, width: Int?, height: Int?): String {
        return if (url != null && width != null && height != null) {
            imageOptimizer.optimizeToOneThirdScreenWidth(url, width, height).getUriString()
        } else {
            return String.empty
        }
    }

    fun getImageUrl(url: String?, width: Int?, height: Int?): String {
        return if (url != null && width != null && height != null) {
            imageOptimizer.optimizeToScreenWidth(url, width, height).getUriString()
        } else {
            return String.empty
        }
    }

    /**
     * The site name is chosen in this order: a Twitter card uses its title; any other card uses a
     * non-empty siteName, or else the host of the card's own URL; with no card, the host of the
     * url argument is used.
     */
    fun getSiteName(openGraph: OpenGraph? = null, url: String): String {
        return if (openGraph != null) {
            if (openGraph.isTwitter) {
                getTitle(openGraph, url)
            } else {
                openGraph.siteName?.takeIf { it.isNotEmpty() } ?: UrlUtil.getHostFromUrl(openGraph.url)
            }
        } else {
            UrlUtil.getHostFromUrl(url)
        }
    }

    fun getTitle(openGraph: OpenGraph? = null, url: String): String {
        return if (openGraph != null) {
            openGraph.title?.let {
                // A non-blank title is trimmed and its newlines turned into spaces. A blank or
                // null title falls back to the filename of the card URL, then to an empty string.
                if (it.isNotBlank()) it.trim().replace('\n', ' ')
                else UrlUtil.getFilenameFromUrl(openGraph.url) ?: String.empty
            } ?: UrlUtil.getFilenameFromUrl(openGraph.url) ?: String.empty
        } else {
            url
        }
    }
}

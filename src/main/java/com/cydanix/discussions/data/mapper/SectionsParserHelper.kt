/*
 * Builds display strings for link previews and links: optimized image URLs via ImageOptimizer, a
 * title and a site name with URL-based fallbacks, and a normalized link URL.
 */
package com.cydanix.discussions.data.mapper

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.utils.UrlUtil

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SectionsParserHelper @Inject constructor(
    private val imageOptimizer: ImageOptimizer,
) {

    /**
     * Any null argument returns an empty string without calling the optimizer.
     */
    fun optimizeImageToScreenWidth(url: String?, width: Int?, height: Int?): String {
        if (url == null || width == null || height == null) {
            return String.EMPTY
        }
        imageOptimizer.optimizeToScreenWidth(url, width, height)
            .let { image -> return image.getUriString() }
    }

    fun optimizeImageToOneThirdScreenWidth(url: String?, width: Int?, height: Int?): String {
        if (url == null || width == null || height == null) {
            return String.EMPTY
        }
        imageOptimizer.optimizeToOneThirdScreenWidth(url, width, height)
            .let { image -> return image.getUriString() }
    }

    /**
     * With no open graph, the host of url is used. Twitter previews reuse the title, and an empty
     * siteName falls back to the host of openGraph.url rather than url.
     */
    fun parseSiteName(openGraph: OpenGraph? = null, url: String): String {
        if (openGraph == null) {
            return UrlUtil.getHostFromUrl(url)
        }

        if (openGraph.isTwitter) {
            return parseTitle(openGraph, url)
        }

        return openGraph.siteName
            ?.takeIf(String::isNotEmpty)
            ?: UrlUtil.getHostFromUrl(openGraph.url)
    }

    /**
     * Returns url unchanged only when there is no open graph. A blank title falls back to the
     * filename of openGraph.url, or to an empty string.
     */
    fun parseTitle(openGraph: OpenGraph? = null, url: String): String {
        var title = url
        if (openGraph != null) {
            // A whitespace-only title falls back to the filename. Newlines become spaces
            // to keep the title on one line.
            if (!openGraph.title.isNullOrBlank()) {
                title = openGraph.title.trim().replace('\n', ' ')
            } else {
                title = UrlUtil.getFilenameFromUrl(openGraph.url) ?: String.EMPTY
            }
        }
        return title
    }

    fun fixUrl(url: String): String = url.toHttpUrlOrNull()?.newBuilder()?.build()?.toString()?.removeSuffix("/") ?: url
}

/*
 * Recognizes image URLs on the wikia.nocookie.net and wikia-dev hosts and rewrites them into
 * resized or cropped request URLs. Each public rewrite method first calls findImage, which tries
 * the revision pattern and then the plain one to get a domain, an image id and an optional
 * path-prefix query value. The method then formats a new https URL on the vignette host and
 * re-appends the prefix. When neither pattern matches, the input URL is returned unchanged. Sizes
 * come either from the screen dimensions given at construction or from the caller.
 */
package com.midelin.app.vignette

import java.util.regex.Pattern
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Rewrites Vignette image URLs so that they request cropped or scaled versions of the image.
 */
class Vignette constructor(
        private val screenWidth: Int,
        private val screenHeight: Int,
        toolbarHeight: Int,
        private val vignetteUrlHelper: VignetteUrlHelper
) {
    /**
     * Height left below the toolbar. For example, 1920 minus 168 gives 1752. Only cropToCardSize
     * uses it.
     */
    private val cardHeight: Int = screenHeight - toolbarHeight

    /**
     * Group 2 is the domain, group 3 its dev suffix and group 4 the first path segment used as the
     * id. The rest of the path falls into group 5 and is dropped when the URL is rebuilt.
     */
    private val pattern: Pattern =
        Pattern.compile("(?:https:)?(?://)?(vignette|static)\\.(wikia\\.nocookie\\.net|wikia-dev\\.(us|pl))/([0-9a-z-]+)(/.+)?")

    /**
     * Here group 4 runs through the last /revision/latest, so the id keeps the full image path.
     * findImage tries this pattern before the plain one.
     */
    private val patternWithRevision: Pattern =
        Pattern.compile("(?:https:)?(?://)?(vignette|static)\\.(wikia\\.nocookie\\.net|wikia-dev\\.(us|pl))/([0-9a-z-].+/revision/latest)(.+)?(path-prefix=.+)?")

    fun cropToScreenSize(url: String): String {
        return findImage(url)?.let {
            // The output always names the vignette host, so an input on the static host comes back
            // on vignette.
            val vignetteUrl = "https://vignette.${it.domain}/${it.vignetteId}/zoom-crop/width/$screenWidth/height/$screenHeight"
            applyPathPrefix(vignetteUrl, it.pathPrefix)
        } ?: url
    }

    fun cropToCardSize(url: String): String {
        return findImage(url)?.let {
            val vignetteUrl = "https://vignette.${it.domain}/${it.vignetteId}/zoom-crop-down/width/$screenWidth/height/$cardHeight"
            applyPathPrefix(vignetteUrl, it.pathPrefix)
        } ?: url
    }

    fun scaleToWidth(url: String, spanCount: Int = 1): String {
        var urlResult = url
        findImage(url)?.let {
            // Integer division: a width of 1080 with spanCount 3 gives 360, and with 7 gives 154.
            // A spanCount of 0 throws ArithmeticException.
            val scaledWidth = screenWidth / spanCount
            val vignetteUrl = "https://vignette.${it.domain}/${it.vignetteId}/scale-to-width/$scaledWidth"
            urlResult = applyPathPrefix(vignetteUrl, it.pathPrefix)
        }
        return urlResult
    }

    fun zoomCropToSize(url: String, width: Int, height: Int): String {
        return findImage(url)?.let {
            val vignetteUrl = "https://vignette.${it.domain}/${it.vignetteId}/zoom-crop/width/$width/height/$height"
            applyPathPrefix(vignetteUrl, it.pathPrefix)
        } ?: url
    }

    fun squareTopCropToWidth(url: String): String {
        return findImage(url)?.let {
            val vignetteUrl = "https://vignette.${it.domain}/${it.vignetteId}/top-crop-down/width/$screenWidth/height/$screenWidth"
            applyPathPrefix(vignetteUrl, it.pathPrefix)
        } ?: url
    }

    fun topCrop(url: String, width: Int, height: Int): String {
        return findImage(url)?.let {
            val vignetteUrl = "https://vignette.${it.domain}/${it.vignetteId}/top-crop/width/$width/height/$height"
            applyPathPrefix(vignetteUrl, it.pathPrefix)
        } ?: url
    }

    private fun applyPathPrefix(url: String, pathPrefix: String?) =
            pathPrefix?.let { "$url?path-prefix=$pathPrefix" } ?: url

    fun findId(url: String): String? {
        val matcher = pattern.matcher(url)
        // Matches the whole string against the plain pattern only, so this returns just the first
        // path segment, even for revision URLs.
        return if (!matcher.matches()) null else matcher.group(GROUP_ID);
    }

    private fun findImage(url: String): Image? {
        val matcher = patternWithRevision.matcher(url)
        if (matcher.matches()) {
            val domain = matcher.group(GROUP_DOMAIN)
            val vignetteId = matcher.group(GROUP_ID)
            val pathPrefix = extractPathPrefix(url)
            return Image(domain, vignetteId, pathPrefix)
        }

        val matcher2 = pattern.matcher(url)
        return if (matcher2.matches()) {
            val domain = matcher2.group(GROUP_DOMAIN)
            val vignetteId = matcher2.group(GROUP_ID)
            val pathPrefix = extractPathPrefix(url)
            Image(domain, vignetteId, pathPrefix)
        } else {
            null
        }
    }

    private fun extractPathPrefix(url: String): String? {
        // The patterns accept inputs without a scheme, so a scheme is added before parsing. An
        // unparseable URL or a missing parameter yields null.
        val parsedUrl = vignetteUrlHelper.addSchemeIfNeeded(url)
        val httpUrl = parsedUrl.toHttpUrlOrNull()
        return httpUrl?.queryParameter("path-prefix")
    }

    private companion object {
        const val GROUP_DOMAIN = 2
        const val GROUP_ID = 4
    }
}

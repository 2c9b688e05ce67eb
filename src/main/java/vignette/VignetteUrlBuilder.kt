/*
 * Rewrites image URLs on the vignette or static hosts into cropped variants sized either to the
 * screen or to given dimensions. Each public crop method parses the URL into an Image via
 * parseVignetteUrl, builds a new vignette-host URL from its domain and id, and reattaches any
 * path-prefix query parameter. A URL matching neither pattern comes back unchanged, and
 * static-host input always comes out on the vignette host.
 */
package vignette

import java.util.regex.Pattern
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class VignetteUrlBuilder(
    private val screenWidth: Int,
    private val screenHeight: Int,
    toolbarHeight: Int,
    private val vignetteUrlHelper: UrlNormalizer
) {
    /**
     * Screen height minus toolbar, e.g. 1920 - 168 = 1752.
     */
    private val availableHeight: Int = screenHeight - toolbarHeight
    /**
     * Group 2 is the domain and group 4 is the first path segment; group 3 only captures the dev
     * suffix.
     */
    private val basicPattern = Pattern.compile("(?:https:)?(?://)?(vignette|static)\\.(wikia\\.nocookie\\.net|wikia-dev\\.(us|pl))/([0-9a-z-]+)(/.+)?")
    /**
     * Group 4 keeps the whole path through /revision/latest, e.g.
     * "foo/images/a.png/revision/latest".
     */
    private val revisionPattern = Pattern.compile("(?:https:)?(?://)?(vignette|static)\\.(wikia\\.nocookie\\.net|wikia-dev\\.(us|pl))/([0-9a-z-].+/revision/latest)(.+)?(path-prefix=.+)?")

    private fun appendPathPrefix(url: String, pathPrefix: String?): String {
        return pathPrefix?.let { "$url?path-prefix=$it" } ?: url
    }

    private fun extractPathPrefix(url: String): String? {
        // Unparseable URLs give null here, so no prefix is appended.
        return vignetteUrlHelper.normalizeUrl(url).toHttpUrlOrNull()?.queryParameter("path-prefix")
    }

    private fun parseVignetteUrl(url: String): Image? {
        // The revision pattern is tried first because the basic pattern would also match such URLs
        // but keep only the first segment as the id.
        var matcher = revisionPattern.matcher(url)
        if (matcher.matches()) {
            val domain = matcher.group(2)
            val vignetteId = matcher.group(4)
            val pathPrefix = extractPathPrefix(url)
            return Image(domain, vignetteId, pathPrefix)
        }

        matcher = basicPattern.matcher(url)
        return if (matcher.matches()) {
            val domain = matcher.group(2)
            val vignetteId = matcher.group(4)
            val pathPrefix = extractPathPrefix(url)
            Image(domain, vignetteId, pathPrefix)
        } else null
    }

    /**
     * Width comes from the screen width and height from the space below the toolbar.
     */
    fun zoomCropDownUrl(url: String): String {
        val vignetteImage = parseVignetteUrl(url)
        return vignetteImage?.let {
            val croppedUrl = "https://vignette.${it.domain}/${it.vignetteId}/zoom-crop-down/width/$screenWidth/height/$availableHeight"
            appendPathPrefix(croppedUrl, it.pathPrefix)
        } ?: url
    }

    /**
     * Uses only the basic pattern, so for a revision URL it returns just the first path segment.
     */
    fun extractVignetteId(url: String): String? {
        val matcher = basicPattern.matcher(url)

        return if (matcher.matches()) {
            matcher.group(4)
        } else {
            null
        }
    }

    /**
     * Both dimensions use screenWidth, giving a square crop.
     */
    fun topCropDownUrl(url: String): String {
        val vignetteImage = parseVignetteUrl(url)
        return vignetteImage?.let {
            val croppedUrl = "https://vignette.${it.domain}/${it.vignetteId}/top-crop-down/width/$screenWidth/height/$screenWidth"
            appendPathPrefix(croppedUrl, vignetteImage.pathPrefix)
        } ?: url
    }

    fun topCropUrl(url: String, width: Int, height: Int): String {
        val vignetteImage = parseVignetteUrl(url)
        return vignetteImage?.let {
            val croppedUrl = "https://vignette.${it.domain}/${it.vignetteId}/top-crop/width/$width/height/$height"
            appendPathPrefix(croppedUrl, it.pathPrefix)
        } ?: url
    }

    fun zoomCropUrl(url: String, width: Int, height: Int): String {
        val vignetteImage = parseVignetteUrl(url)
        return vignetteImage?.let {
            val croppedUrl = "https://vignette.${it.domain}/${it.vignetteId}/zoom-crop/width/$width/height/$height"
            appendPathPrefix(croppedUrl, it.pathPrefix)
        } ?: url
    }
}

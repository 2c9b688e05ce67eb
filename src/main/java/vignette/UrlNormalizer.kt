/*
 * Passes URLs straight to UrlUtils.normalizeUrl and returns its result.
 */
package vignette

import app.discussions.util.UrlUtils

class UrlNormalizer {

    fun normalizeUrl(url: String): String {
        return UrlUtils.normalizeUrl(url)
    }
}

package app.core

import app.ui.extensions.empty
import java.util.regex.Pattern

/**
 * Helper methods for fandom videos in urls.
 */
object FandomVideoUrls {

    fun getVideoId(url: String): String {
        val pattern = Pattern
            .compile("(http(s)?://)?(www\\.)?fandom\\.(wikia\\.)?com/video/(.+)")
        val matcher = pattern.matcher(url)
        if (matcher.matches()) {
            // Group 5 is everything after "/video/"; "midelin.com/video/abc" gives "abc".
            return matcher.group(5)
        }
        // Non-video urls give an empty string, not null.
        return String.empty
    }

    fun isVideoUrl(url: String): Boolean {
        val pattern = Pattern
            .compile("(http(s)?://)?(www\\.)?fandom\\.(wikia\\.)?com/video/(.+)")
        val matcher = pattern.matcher(url)
        return matcher.matches()
    }
}

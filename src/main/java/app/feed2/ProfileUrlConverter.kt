package app.feed2

import java.util.regex.Pattern

class ProfileUrlConverter {
    // rewrites profile URLs of the form .../u/<id> to the mobile-apps form .../mobile-apps/u/<id>
    private val profileUrlPattern = Pattern.compile("https?://(www\\.)?mediahub(\\.portal)?\\.example/u/(.*)")

    /**
     * matches() must cover the whole string. Group 3 is everything after /u/, and URLs that don't
     * match are returned unchanged.
     */
    fun convert(profileUrl: String): String {
        val matcher = profileUrlPattern.matcher(profileUrl)
        val oldFormatMatched: Boolean = matcher.matches()
        return if (oldFormatMatched) {
            "https://www.mediahub.example/mobile-apps/u/" + matcher.group(3)
        } else {
            profileUrl
        }
    }
}

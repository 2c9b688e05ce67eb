/*
 * Rewrites fandom profile urls to the mobile-apps profile path, keeping the text after /u/.
 */
package com.midelin.app.api.feed

import java.util.regex.Pattern
import javax.inject.Inject

class ProfileUrlConverter @Inject constructor() {
    private val pattern: Pattern = Pattern.compile("https?://(www\\.)?fandom(\\.wikia)?\\.com/u/(.*)")

    fun convert(profileUrl: String): String {
        val matcher = pattern.matcher(profileUrl)
        // Whole-string match only; anything else returns unchanged.
        return if (matcher.matches()) {
            "https://www.midelin.com/mobile-apps/u/${matcher.group(3)}"
        } else profileUrl
    }
}

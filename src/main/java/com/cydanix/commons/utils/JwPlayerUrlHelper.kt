/*
 * Recognizes fandom video page URLs with a regex that must match the whole string, and extracts
 * the trailing video id.
 */
package com.cydanix.commons.utils

import com.cydanix.commons.extensions.EMPTY
import java.util.regex.Pattern

object JwPlayerUrlHelper {

    private const val JWP_PATTERN = "(http(s)?://)?(www\\.)?fandom\\.(wikia\\.)?com/video/(.+)"
    private const val VIDEO_ID_GROUP = 5

    fun isJwPlayer(url: String): Boolean {
        val pattern = Pattern.compile(JWP_PATTERN)
        val matcher = pattern.matcher(url)

        return matcher.matches()
    }

    fun getJwPlayerVideoId(url: String): String {
        val pattern = Pattern.compile(JWP_PATTERN)
        val matcher = pattern.matcher(url)

        return if (matcher.matches()) matcher.group(VIDEO_ID_GROUP) else String.EMPTY
    }
}

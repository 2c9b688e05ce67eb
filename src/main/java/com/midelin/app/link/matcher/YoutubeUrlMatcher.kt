/*
 * Recognizes YouTube watch URLs on the www or m host and opens them in the in-app player under the
 * given title.
 */
package com.midelin.app.link.matcher

import android.content.Context
import android.content.Intent

import com.midelin.app.video.YoutubePlayerActivity

import java.util.regex.Pattern

class YoutubeUrlMatcher : UrlMatcher {

    private val youtubePattern = Pattern.compile("https://(www|m).youtube.com/watch\\?v=(.*)")

    override fun matches(url: String): Boolean {
        return youtubePattern.matcher(url).matches()
    }

    override fun getIntent(context: Context, url: String, title: String): Intent? {
        val matcher = youtubePattern.matcher(url)
        // The URL is matched again here rather than trusting an earlier matches call, so a
        // non-matching URL gives null.
        val videoId = if (matcher.matches()) matcher.group(2) else null

        return videoId?.let {
            YoutubePlayerActivity.createIntent(context, it, title)
        }
    }
}

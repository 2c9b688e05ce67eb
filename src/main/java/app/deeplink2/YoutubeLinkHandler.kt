/*
 * Maps YouTube watch URLs to a YoutubePlayerActivity intent, passing the caller's title through
 * unchanged.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import com.midelin.app.video.YoutubePlayerActivity
import java.util.regex.Pattern

class YoutubeLinkHandler : DeepLinkHandler {
    private val pattern = Pattern.compile(YOUTUBE_PATTERN)

    override fun canHandle(url: String): Boolean {
        return pattern.matcher(url).matches()
    }

    override fun createIntent(context: Context, url: String, title: String): Intent? {
        val matcher = pattern.matcher(url)
        val id: String? = if (matcher.matches()) {
            matcher.group(2)
        } else {
            null
        }
        // Returns null when the URL does not match.
        return id?.let { YoutubePlayerActivity.createIntent(context, it, title) }
    }

    companion object {
        private const val YOUTUBE_PATTERN = "https://(www|m).youtube.com/watch\\?v=(.*)"
    }
}

/*
 * Opens the right screen for each kind of feed video. YouTube items go to an in-app player when
 * their URL resolves, JW videos go to the JW player with their details packed into a parcelable,
 * and browser items open in a web view.
 */
package app.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.midelin.app.feed.data.Browser
import com.midelin.app.feed.data.JwVideo
import com.midelin.app.feed.data.Video
import com.midelin.app.feed.data.Youtube
import com.midelin.app.video.JwPlayerActivity
import com.midelin.app.video.YoutubePlayerActivity
import com.midelin.app.webview.CuratedWebViewActivity

class VideoLauncher {

    private fun Activity.openWebView(url: String) {
        startActivity(CuratedWebViewActivity.createIntent(this, url))
    }

    private fun Activity.openJwPlayer(video: JwVideo) {
        val data = JwPlayerIntentData(video.postId, video.postUrl, video.id, video.url, video.title)
        startActivity(JwPlayerActivity.createNewsIntent(this, data))
    }

    private fun Activity.openYoutube(youtube: Youtube) {
        // This VIEW intent is never started; it only checks that some activity resolves the URL
        // before the in-app player is chosen, and the web view with the same URL is the fallback.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(youtube.url))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(YoutubePlayerActivity.createIntent(this, youtube.id, youtube.title))
        } else {
            openWebView(youtube.url)
        }
    }

    fun openVideo(activity: Activity, video: Video) {
        when (video) {
            is Youtube -> activity.openYoutube(video)
            is JwVideo -> activity.openJwPlayer(video)
            is Browser -> activity.openWebView(video.url)
        }
    }

}

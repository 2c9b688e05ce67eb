/*
 * Picks a destination screen for a tapped link and starts it. openAction tests the URL against an
 * ordered chain of checks, uses private builders for three of the targets and otherwise falls back
 * to the generic deep-link screen. The first matching branch wins, so a URL that passes several
 * checks goes to the earliest one.
 */
package app.navigation3

import app.video.JwPlayerIntentData
import android.content.Context
import android.content.Intent
import com.midelin.app.deeplink.DeepLinkActivity
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.video.JwPlayerActivity
import com.midelin.app.video.YoutubePlayerActivity
import app.core.FandomVideoUrls
import app.core.YoutubeUrls
import app.discussions.navigation.ThreadActionLauncher
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import app.lightbox.LightboxUrlImage
import app.ui.extensions.empty

/**
 * Routes links to appropriate destinations.
 * Handles lightbox images, JW Player videos, YouTube, and general deep links.
 */
class DeepLinkRouter : ThreadActionLauncher {
    override fun openAction(
        context: Context,
        url: String,
        imageUrl: String,
        title: String,
        modeSplit: Boolean,
    ) {
        val intent =
            when {
                // The lightbox also needs a non-blank image URL; without one, a URL that passes
                // the image check falls through to the later branches.
                OpenGraphTypeResolver.isInstagramImage(url, modeSplit) && imageUrl.isNotBlank() ->
                    buildLightboxIntent(imageUrl, context, url)

                // The in-app video branch applies only when modeSplit is true; otherwise such a
                // URL is tested as a YouTube link and then falls back to the deep-link screen.
                modeSplit && FandomVideoUrls.isVideoUrl(url) ->
                    buildJwPlayerIntent(url, title, context)

                YoutubeUrls.isYoutubeUrl(url) -> buildYoutubeIntent(url, context, title)
                else -> DeepLinkActivity.buildIntent(context, url)
            }
        context.startActivity(intent)
    }

    private fun buildLightboxIntent(
        imageUrl: String,
        context: Context,
        url: String,
    ): Intent {
        val image = LightboxUrlImage(imageUrl)
        return LightboxActivity.createIntent(context, image, url, "instagram")
    }

    private fun buildJwPlayerIntent(
        url: String,
        title: String,
        context: Context,
    ): Intent {
        val videoId = FandomVideoUrls.getVideoId(url)
        // Only videoId and title carry data; the post id, post URL and video URL fields get empty
        // strings.
        val data =
            JwPlayerIntentData(
                postId = String.empty,
                postUrl = String.empty,
                videoId = videoId,
                videoUrl = String.empty,
                title = title,
            )
        return JwPlayerActivity.createNewsIntent(context, data)
    }

    private fun buildYoutubeIntent(
        url: String,
        context: Context,
        title: String,
    ): Intent {
        val videoId = YoutubeUrls.extractVideoId(url)
        return YoutubePlayerActivity.createIntent(context, videoId, title)
    }

    companion object
}

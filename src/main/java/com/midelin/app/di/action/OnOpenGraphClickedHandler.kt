/*
 * Turns a tap on an Open Graph link preview into the launch of one of four screens. onUrlClicked
 * picks a single intent, and the private builders only assemble intents without starting them: an
 * Instagram image with a non-blank image URL opens a lightbox, a JW Player video opens the JW
 * Player screen, a YouTube URL opens the YouTube player, and any other URL goes to
 * DeepLinkActivity.
 */
package com.midelin.app.di.action

import android.content.Context
import android.content.Intent

import com.midelin.app.deeplink.DeepLinkActivity
import com.midelin.app.lightbox.LightboxActivity
import app.lightbox.LightboxImage
import app.lightbox.LightboxUrlImage
import com.midelin.app.video.JwPlayerActivity
import app.video.JwPlayerIntentData
import com.midelin.app.video.YoutubePlayerActivity
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.utils.JwPlayerUrlHelper
import app.core.YoutubeUrls
import com.cydanix.discussions.listener.OnOpenGraphClickedListener
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver

class OnOpenGraphClickedHandler : OnOpenGraphClickedListener {

    override fun onUrlClicked(
        context: Context,
        url: String,
        imageUrl: String,
        title: String,
        isVideo: Boolean
    ) {
        // The branches are checked top to bottom and the first match wins, so reordering them
        // changes which screen a URL opens.
        context.startActivity(
            when {
                // If imageUrl is blank, this branch is skipped and the link falls through to the
                // video, YouTube and deep-link checks.
                OpenGraphTypeResolver.isInstagramImage(url, isVideo)
                        && imageUrl.isNotBlank() -> getInstagramImageIntent(imageUrl, context, url)
                // Both conditions must hold, so a JW Player URL with isVideo false falls through
                // to the later checks.
                isVideo
                        && JwPlayerUrlHelper.isJwPlayer(url) -> getJwPlayerIntent(url, title, context)
                YoutubeUrls.isYoutubeUrl(url) -> getYtPlayerIntent(url, context, title)
                else -> DeepLinkActivity.buildIntent(context, url)
            }
        )
    }

    private fun getYtPlayerIntent(
        url: String,
        context: Context,
        title: String
    ): Intent {
        val videoId = YoutubeUrls.extractVideoId(url)
        return YoutubePlayerActivity.createIntent(context, videoId, title)
    }

    private fun getJwPlayerIntent(
        url: String,
        title: String,
        context: Context
    ): Intent {
        val videoId = JwPlayerUrlHelper.getJwPlayerVideoId(url)
        // Only the video id and title are filled in; the other three fields are passed as
        // String.EMPTY.
        val data = JwPlayerIntentData(
            String.EMPTY,
            String.EMPTY,
            videoId,
            String.EMPTY,
            title
        )
        return JwPlayerActivity.createDiscussionsIntent(context, data)
    }

    private fun getInstagramImageIntent(
        imageUrl: String,
        context: Context,
        url: String
    ): Intent {
        val image: LightboxImage = LightboxUrlImage(imageUrl)
        return LightboxActivity.createIntent(context, image, url, ACTION_INSTAGRAM)
    }

    companion object {
        /**
         * Action value passed to LightboxActivity for images opened from an Instagram preview.
         */
        const val ACTION_INSTAGRAM = "instagram"
    }
}

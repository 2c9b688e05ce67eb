/*
 * Classifies link previews in two ways: resolve picks a preview layout from an OpenGraph object's
 * platform flags and image width, and resolveToTrackingType picks an analytics embed category from
 * a raw URL string. Both are `when` chains where branch order sets precedence. The URL checks
 * parse the host with OkHttp and match it by case-insensitive substring, except YouTube and JW
 * Player, which go through their helper classes.
 */
package com.cydanix.discussions.view.opengraph

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.utils.JwPlayerUrlHelper
import app.core.YoutubeUrls
import com.cydanix.discussions.data.OpenGraph
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.view.opengraph.type.OpenGraphViewType

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object OpenGraphTypeResolver {

    private const val INSTAGRAM = "instagram.com"
    private const val TWITCH = "twitch.tv"
    private const val TWITTER = "twitter.com"

    /**
     * The first branch that matches wins, so a YouTube preview with an image width of 600 is still
     * WIDE_CONTENT. A null imageWidth counts as 0 and falls through to TEXT_ONLY.
     */
    fun resolve(openGraph: OpenGraph?): OpenGraphViewType =
        when {
            openGraph == null -> OpenGraphViewType.NONE
            isWideContent(openGraph) -> OpenGraphViewType.WIDE_CONTENT
            isSquareContent(openGraph) -> OpenGraphViewType.SQUARE_CONTENT
            (openGraph.imageWidth ?: 0) > 0 -> OpenGraphViewType.SMALL_CONTENT
            else -> OpenGraphViewType.TEXT_ONLY
        }

    /**
     * Branches run top to bottom. Because isVideo defaults to false, a JW Player URL is only
     * classed as JWPLAYER when the caller passes true, and Twitter splits into video or image on
     * the same flag.
     */
    fun resolveToTrackingType(url: String, isVideo: Boolean = false): DiscussionsTracker.EmbedType =
        when {
            isYoutube(url) -> DiscussionsTracker.EmbedType.YOUTUBE
            isJwpVideo(url, isVideo) -> DiscussionsTracker.EmbedType.JWPLAYER
            isTwitter(url) && isVideo -> DiscussionsTracker.EmbedType.TWITTER_VIDEO
            isTwitter(url) -> DiscussionsTracker.EmbedType.TWITTER_IMAGE
            isInstagram(url) -> DiscussionsTracker.EmbedType.INSTAGRAM
            isTwitch(url) -> DiscussionsTracker.EmbedType.TWITCH
            else -> DiscussionsTracker.EmbedType.OTHER
        }

    private fun isWideContent(openGraph: OpenGraph) =
        openGraph.isYoutube || openGraph.isTwitch || openGraph.isJwpVideo

    /**
     * Twitter is square only when the preview has a video URL, while any Instagram preview is
     * square.
     */
    private fun isSquareContent(openGraph: OpenGraph) =
        (openGraph.isTwitter && openGraph.hasVideoUrl()) || openGraph.isInstagram

    /**
     * The substring match means any host containing the constant, such as a mobile subdomain, also
     * counts.
     */
    private fun isTwitter(url: String) = domain(url).contains(TWITTER, true)

    private fun isInstagram(url: String) = domain(url).contains(INSTAGRAM, true)

    private fun isYoutube(url: String) = YoutubeUrls.isYoutubeUrl(url)

    private fun isJwpVideo(url: String, isVideo: Boolean) = isVideo && JwPlayerUrlHelper.isJwPlayer(url)

    private fun isTwitch(url: String) = domain(url).contains(TWITCH, true)

    /**
     * An Instagram URL is treated as an image only when the caller does not flag it as video.
     */
    fun isInstagramImage(url: String, isVideo: Boolean) = !isVideo && isInstagram(url)

    /**
     * toHttpUrlOrNull returns null for strings that are not well-formed http or https URLs, and
     * then String.EMPTY is used as the host.
     */
    private fun domain(url: String): String = url.toHttpUrlOrNull()?.host ?: String.EMPTY
}

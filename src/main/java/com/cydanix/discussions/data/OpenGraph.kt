/*
 * Holds link-preview metadata that Moshi reads through a generated adapter, and sorts the link
 * into video, Instagram, Twitter or Twitch cases. The platform checks share the lazily parsed
 * domain, while the YouTube and video-host checks test the full url through app.core helpers.
 */
package com.cydanix.discussions.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.core.FandomVideoUrls
import app.core.YoutubeUrls
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class OpenGraph(
    @Json(name = "url") val url: String,
    @Json(name = "siteName") val siteName: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "imageWidth") val imageWidth: Int?,
    @Json(name = "imageHeight") val imageHeight: Int?,
    @Json(name = "originalUrl") val originalUrl: String? = null,
    @Json(name = "videoId") val videoId: String? = null,
    @Json(name = "videoUrl") val videoUrl: String? = null,
    @Json(name = "videoSecureUrl") val videoSecureUrl: String? = null,
    @Json(name = "videoType") val videoType: String? = null,
    @Json(name = "videoWidth") val videoWidth: Int? = 0,
    @Json(name = "videoHeight") val videoHeight: Int? = 0,
    @Json(name = "type") val type: String? = null,
    @Json(name = "dateRetrieved") val dateRetrieved: WikiDate? = null,
    @Json(name = "_links") val links: Map<String, Any?>? = null,
) : Serializable {

    // Parsed from the url on first access while unset.
    var domain: String? = null
        get() {
            // When the url cannot be parsed or has no registrable domain, the field stays null, so
            // each later access parses again.
            if (field == null) {
                field = url.toHttpUrlOrNull()?.topPrivateDomain()
            }
            return field
        }

    fun hasVideoUrl() = !videoUrl.isNullOrEmpty()

    val isYoutube: Boolean
        get() = YoutubeUrls.isYoutubeUrl(url)

    /**
     * Prefix match, so a type such as "video.other" counts, while a null type gives false.
     */
    val isVideo: Boolean
        get() = type?.startsWith(OG_TYPE_VIDEO) == true

    val isJwpVideo: Boolean
        get() = isVideo && FandomVideoUrls.isVideoUrl(url)

    /**
     * The comparison ignores case, and a null domain gives false.
     */
    val isInstagram: Boolean
        get() = domain?.equals(INSTAGRAM, ignoreCase = true) == true

    val isTwitter: Boolean
        get() = domain?.equals(TWITTER, ignoreCase = true) == true

    val isTwitch: Boolean
        get() = domain?.equals(TWITCH, ignoreCase = true) == true

    companion object {
        private const val OG_TYPE_VIDEO = "video"
        private const val INSTAGRAM = "instagram.com"
        private const val TWITTER = "twitter.com"
        private const val TWITCH = "twitch.tv"
    }
}

/*
 * Pre-roll parameters for an article page: fixes the ad-unit type to app-article and exposes the
 * post id and vtags as custom targeting pairs.
 */
package com.midelin.app.ad.prerolls

data class NewsAndStoriesArticleParams(override val url: String,
                                       val postId: String,
                                       val vtags: String) : PreRollParams(url) {
    override val typeForAdUnit: String
        get() = TYPE_TO_AD_UNIT

    /**
     * Builds a new map on each read.
     */
    override val customParams: Map<String, String>
        get() = hashMapOf(
                CUSTOM_PARAMS_POST_ID to postId,
                CUSTOM_PARAMS_VTAGS to vtags
        )
}

private const val TYPE_TO_AD_UNIT = "app-article"
private const val CUSTOM_PARAMS_POST_ID = "post_id"
private const val CUSTOM_PARAMS_VTAGS = "vtags"

/*
 * Placeholder feed ad with hard-coded texts, image and colours; only attribution varies, echoing
 * the ad unit id, and impression and click do nothing.
 */
package com.midelin.app.ad.feed

class DevFeedAd(private val adUnitId: String) : FeedAd() {
    /**
     * Every construction throws IllegalStateException, so no instance of this class can be
     * obtained in this build.
     */
    init {
        throw IllegalStateException("Dev ad shouldn't be created in release variant")
    }

    override val url: String
        get() = "http://fandom.cydanix.com"
    override val attribution: String
        get() = adUnitId
    override val title: String
        get() = "Dev variant ad"
    override val imageUrl: String
        get() = "https://vignette.wikia.nocookie.net/18019cc4-dd36-4aa5-b1d7-d3a486840065"
    override val callToAction: String
        get() = "Dev"
    override val gradientColor: String
        get() = "#7e7e7e"
    override val highlightColor: String
        get() = "#ffffff"

    override fun recordImpression() {

    }

    override fun performClick() {

    }
}

/*
 * Backs every FeedAd field with a named asset of a Google native custom template ad, read again on
 * each access with nothing cached. Text assets are turned into strings, and imageUrl takes the URI
 * of the BackgroundImage image asset rather than the image itself.
 */
package com.midelin.app.ad.feed

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

class GoogleFeedAd(private val nativeCustomTemplateAd: NativeCustomTemplateAd) : FeedAd() {
    override val url: String
        get() = nativeCustomTemplateAd.getText("URL").toString()

    override val attribution: String
        get() = nativeCustomTemplateAd.getText("Attribution").toString()

    override val title: String
        get() = nativeCustomTemplateAd.getText("Title").toString()

    override val imageUrl: String
        get() = nativeCustomTemplateAd.getImage("BackgroundImage").uri.toString()

    override val callToAction: String
        get() = nativeCustomTemplateAd.getText("CallToAction").toString()

    override val gradientColor: String
        get() = nativeCustomTemplateAd.getText("GradientColor").toString()

    override val highlightColor: String
        get() = nativeCustomTemplateAd.getText("TextHighlightColor").toString()

    /**
     * Both hooks forward straight to the template ad, so impression and click reporting is done by
     * the Google SDK.
     */
    override fun recordImpression() {
        nativeCustomTemplateAd.recordImpression()
    }

    override fun performClick() {
        // The asset name tells the SDK which asset was clicked; every click is reported against
        // BackgroundImage.
        nativeCustomTemplateAd.performClick("BackgroundImage")
    }
}

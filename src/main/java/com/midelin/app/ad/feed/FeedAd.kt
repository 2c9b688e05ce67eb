/*
 * Contract for a feed ad: seven string fields read for display, plus hooks to report an impression
 * and forward a click.
 */
package com.midelin.app.ad.feed

abstract class FeedAd {
    abstract val url: String
    abstract val attribution: String //Attribution
    abstract val title: String //Title
    abstract val imageUrl: String //BackgroundImage
    abstract val callToAction: String //CallToAction
    /**
     * Colours are plain strings; DevFeedAd supplies hex such as #7e7e7e.
     */
    abstract val gradientColor: String //GradientColor
    abstract val highlightColor: String //TextHighlightColor

    abstract fun recordImpression()
    abstract fun performClick()
}

/*
 * Sends home-screen UAP ad events under one category. The action name becomes the event, and the
 * label encodes the ad's product type and whether it was shown full screen. Direct and VAST
 * variants of the same format share a label, so reports group by format rather than by delivery.
 */
package com.midelin.app.tracking

import com.midelin.app.ad.uap.UapAd
import com.midelin.app.ad.uap.UapAd.ProductType.AUTOPLAY_DIRECT
import com.midelin.app.ad.uap.UapAd.ProductType.AUTOPLAY_VAST
import com.midelin.app.ad.uap.UapAd.ProductType.CLICK_TO_PLAY_DIRECT
import com.midelin.app.ad.uap.UapAd.ProductType.CLICK_TO_PLAY_VAST
import com.midelin.app.ad.uap.UapAd.ProductType.STATIC
import com.midelin.app.ad.uap.UapAd.ProductType.UNKNOWN
import com.cydanix.tracker.EventTracker

class HomeUapTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "home-uap") {

    fun impression(productType: UapAd.ProductType, isFullScreen: Boolean) =
        onEvent("impression", label(productType, isFullScreen))

    fun click(productType: UapAd.ProductType, isFullScreen: Boolean) =
        onEvent("click", label(productType, isFullScreen))

    fun play(productType: UapAd.ProductType, isFullScreen: Boolean) =
        onEvent("play", label(productType, isFullScreen))

    fun pause(productType: UapAd.ProductType, isFullScreen: Boolean) =
        onEvent("pause", label(productType, isFullScreen))

    fun mute(productType: UapAd.ProductType, isFullScreen: Boolean) =
        onEvent("mute", label(productType, isFullScreen))

    fun unmute(productType: UapAd.ProductType, isFullScreen: Boolean) =
        onEvent("unmute", label(productType, isFullScreen))

    /**
     * Uses a fixed label that does not depend on product type or screen state.
     */
    fun expand() =
        onEvent("click", "expand")

    /**
     * This when has no else branch, so adding a product type breaks compilation until it gets a
     * label. For example, AUTOPLAY_VAST with isFullScreen false gives "resolved-autoplay", while
     * UNKNOWN ignores the flag.
     */
    private fun label(productType: UapAd.ProductType, isFullScreen: Boolean): String =
        when (productType) {
            STATIC -> if (isFullScreen) "full-static" else "resolved-static"
            CLICK_TO_PLAY_DIRECT, CLICK_TO_PLAY_VAST -> if (isFullScreen) "full-click-to-play" else "resolved-click-to-play"
            AUTOPLAY_DIRECT, AUTOPLAY_VAST -> if (isFullScreen) "full-autoplay" else "resolved-autoplay"
            UNKNOWN -> "unknown"
        }
}

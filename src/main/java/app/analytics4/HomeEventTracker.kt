/*
 * Reports interactions with a custom-template ad under the "home-uap" category. Each playback or
 * visibility method passes its verb (click, impression, mute, pause, play, unmute) as the first
 * argument. The label comes from resolveAdAction, built from the ad's product type and fullscreen
 * flag. trackExpand is the one method that sends a fixed "expand" label instead.
 */
package app.analytics4

import ads.customtemplate.CustomTemplateAd
import analytics.dummy.EventTracker

class HomeEventTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "home-uap") {

    fun trackClick(productType: CustomTemplateAd.ProductType, fullscreen: Boolean) {
        trackEvent("click", resolveAdAction(productType, fullscreen))
    }

    fun trackExpand() {
        trackEvent("click", "expand")
    }

    fun trackImpression(productType: CustomTemplateAd.ProductType, fullscreen: Boolean) {
        trackEvent("impression", resolveAdAction(productType, fullscreen))
    }

    fun trackMute(productType: CustomTemplateAd.ProductType, fullscreen: Boolean) {
        trackEvent("mute", resolveAdAction(productType, fullscreen))
    }

    fun trackPause(productType: CustomTemplateAd.ProductType, fullscreen: Boolean) {
        trackEvent("pause", resolveAdAction(productType, fullscreen))
    }

    fun trackPlay(productType: CustomTemplateAd.ProductType, fullscreen: Boolean) {
        trackEvent("play", resolveAdAction(productType, fullscreen))
    }

    fun trackUnmute(productType: CustomTemplateAd.ProductType, fullscreen: Boolean) {
        trackEvent("unmute", resolveAdAction(productType, fullscreen))
    }

    /**
     * Direct and VAST variants of a format share one label, so only the format and the fullscreen
     * state change it. For example, AUTOPLAY_VAST with fullscreen false gives "resolved-autoplay",
     * and STATIC with true gives "full-static". UNKNOWN ignores the fullscreen flag.
     */
    private fun resolveAdAction(
            productType: CustomTemplateAd.ProductType,
            fullscreen: Boolean
    ): String =
            when (productType) {
                // This when is an expression with no else branch, so it must cover every
                // ProductType constant; adding a constant fails to compile until it gets a label
                // here.
                CustomTemplateAd.ProductType.AUTOPLAY_DIRECT,
                CustomTemplateAd.ProductType.AUTOPLAY_VAST -> {
                    if (fullscreen) {
                        "full-autoplay"
                    } else {
                        "resolved-autoplay"
                    }
                }
                CustomTemplateAd.ProductType.CLICK_TO_PLAY_DIRECT,
                CustomTemplateAd.ProductType.CLICK_TO_PLAY_VAST -> {
                    if (fullscreen) {
                        "full-click-to-play"
                    } else {
                        "resolved-click-to-play"
                    }
                }
                CustomTemplateAd.ProductType.STATIC -> {
                    if (fullscreen) {
                        "full-static"
                    } else {
                        "resolved-static"
                    }
                }
                CustomTemplateAd.ProductType.UNKNOWN -> {
                    "unknown"
                }
            }
}
